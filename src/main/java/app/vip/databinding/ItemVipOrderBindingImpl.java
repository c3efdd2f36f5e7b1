/*
 * Implements ItemVipOrderBinding. It maps the item_vip_order view tree into thirteen slots, tracks
 * which inputs changed in mDirtyFlags, and on executeBindings copies the OrderItemModel's status,
 * product name, product id and creation time onto five views. setItem and invalidateAll each set a
 * bit and call requestRebind. ViewDataBinding later runs executeBindings, which takes and clears
 * the bits under the lock before reading mItem. Bit 1 means the item changed and bit 2 means
 * everything must be refreshed; either one leads to the same full update.
 */
package app.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.vip.R;

import adapter.VipBindingAdapters;
import ui.binding.ViewBindingAdaptersKt;
import app.order.OrderItemModel;
import vip.BR;

public class ItemVipOrderBindingImpl extends ItemVipOrderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the views without binding expressions are listed here, in slots 6 to 12. Slots 1 to
        // 5 hold the five views that executeBindings writes to, and mapBindings finds those
        // through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.layout_order_id, 7);
        sViewsWithIds.put(R.id.copy, 8);
        sViewsWithIds.put(R.id.text, 9);
        sViewsWithIds.put(R.id.pay_state, 10);
        sViewsWithIds.put(R.id.order_op, 11);
        sViewsWithIds.put(R.id.order_buy, 12);
    }

    /**
     * Bit values: 1 means the item was set, 2 means invalidate all. The -1 start value is replaced
     * by invalidateAll during construction.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ShapeConstraintLayout rootLayout2;

    public ItemVipOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root in slot 0 plus slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ItemVipOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[8], (LinearLayout) bindings[7], (ShapeTextView) bindings[12], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (ShapeTextView) bindings[11], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[4], (LinearLayout) bindings[6]);
        this.rootLayout2 = (ShapeConstraintLayout) bindings[0];
        // Tags are cleared on the root and on the five views written by executeBindings, which are
        // the same views mapBindings located by tag.
        this.rootLayout2.setTag(null);
        this.payState.setTag(null);
        this.text.setTag(null);
        this.view.setTag(null);
        this.title.setTag(null);
        this.payButton.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Queues the first full bind, so the five views receive the default values even if setItem
        // is never called.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable OrderItemModel item) {
        // The field is written before the bit is set, so an executeBindings triggered by this call
        // always reads the new model.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;

        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from setItem or invalidateAll, counts as pending until executeBindings
            // consumes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 1 is dropped. Nothing is lost, because the mask 3 in
            // executeBindings treats both bits alike.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: after the first bind the flags are 0. setItem(order) makes them 1; 1 & 3 is
        // nonzero, so all five views are rewritten and the flags return to 0. A second
        // executeBindings with no change sees 0 and leaves the views as they are.
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setItem arriving during the
            // update sets a fresh bit and triggers another pass rather than being swallowed.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mItem is read once, after the flags are taken, so the whole pass uses a single model
        // even if setItem runs concurrently.
        OrderItemModel item = this.mItem;

        // These defaults are what the views receive when the item is null: status 0, null text and
        // a time of 0.
        int orderStatus = 0;
        int status = 0;
        String productId = null;

        String productName = null;

        long createdAt = 0;
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                // read item.status (also drives the status colour)
                orderStatus = item.getStatus();
                // read item.status
                status = item.getStatus();
                // read item.productId
                productId = item.getProductId();
                // read item.productName
                productName = item.getProductName();
                // read item.createdAt
                createdAt = item.getCreatedAt();
            }
        }
        // The same mask is tested again; either bit rewrites every view, because all five values
        // come from the one item variable.
        if ((dirtyFlags & 3) != 0) {
            VipBindingAdapters.setStatus(this.payState, status);
            TextViewBindingAdapter.setText(this.text, productName);
            TextViewBindingAdapter.setText(this.view, productId);
            VipBindingAdapters.setOrderStatus(this.title, orderStatus);
            ViewBindingAdaptersKt.bindTextTimeSecond(this.payButton, createdAt);
        }
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        boolean result = true;
        // Any other variable id returns false, so callers can tell it is not declared for this
        // layout.
        if (BR.item == index) {
            setItem((OrderItemModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change here ever
        // requests a rebind.
        return false;
    }

}
