/*
 * Implements ItemVipPaymentTypeBinding. It maps the item_vip_payment_type tree into five slots and
 * rebinds the icon and title from the current PaymentTypeModel. setPaymentType and invalidateAll
 * set bits in mDirtyFlags and call requestRebind. executeBindings then takes and clears those bits
 * under the lock and, when any of bits 1 or 2 is set, passes the model to VipBindingAdapters for
 * both views. The chooseImg and contentText views are only referenced, never written here.
 */
package app.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.vip.R;

import adapter.VipBindingAdapters;
import app.order.PaymentTypeModel;
import vip.BR;

public class ItemVipPaymentTypeBindingImpl extends ItemVipPaymentTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Lists the two views without expressions, in slots 3 and 4. Slots 1 and 2, the icon and
        // title that executeBindings updates, are found by mapBindings through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.choose_img, 4);
    }

    /**
     * Bit 1 means paymentType was set and bit 2 means invalidate all. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout root;

    public ItemVipPaymentTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root in slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemVipPaymentTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Tags are cleared only on the root, the icon and the title, the views mapBindings located
        // by tag.
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues an initial full bind, so the adapters run once with a null model if
        // setPaymentType has not been called yet.
        invalidateAll();
    }

    @Override
    public void setPaymentType(@Nullable PaymentTypeModel paymentType) {
        // The model is stored before the dirty bit is set, so the rebind triggered here always
        // reads the new value.
        this.mPaymentType = paymentType;
        synchronized (this) {
            this.mDirtyFlags |= 1;

        }
        notifyPropertyChanged(BR.paymentType);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2 instead of ORing. A pending bit 1 is dropped harmlessly,
            // since both bits lead to the same full update.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Example: fresh flags of 2 give 2 & 3L = 2, so the icon and title are set. A later
        // setPaymentType(model) makes the flags 1, and 1 & 3L = 1 sets them again with the new
        // model.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once after the flags are cleared, so both adapters receive the same model even if
        // setPaymentType runs concurrently.
        PaymentTypeModel paymentType = this.mPaymentType;
        if ((dirtyFlags & 3L) != 0) {
            VipBindingAdapters.setPaymentIcon(this.icon, paymentType);
            VipBindingAdapters.setPaymentTitle(this.titleText, paymentType);
        }
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        boolean result = true;
        // Any other variable id returns false, marking it as not declared in this layout.
        if (BR.paymentType == index) {
            setPaymentType((PaymentTypeModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

}
