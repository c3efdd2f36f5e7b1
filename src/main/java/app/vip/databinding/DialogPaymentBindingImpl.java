/*
 * Fills the fields of DialogPaymentBinding from the dialog_payment view tree and keeps the
 * dirty-flag bookkeeping that ViewDataBinding expects. The constructor asks mapBindings for a
 * twelve-slot array, using sViewsWithIds to place each view that has an id into its slot. It then
 * casts every slot into the parent constructor. The layout has no binding expressions, so
 * invalidateAll and executeBindings only set and clear mDirtyFlags, and a rebind never changes a
 * view.
 */
package app.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dorvetor.module.vip.R;

public class DialogPaymentBindingImpl extends DialogPaymentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array returned by mapBindings. Slot 0 is left for
        // the root, and R.id.view lands in slot 2, which becomes the viewPanel field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.tv_symbol, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.recycle_pay_style, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.layout_pay, 10);
        sViewsWithIds.put(R.id.tv_pay, 11);
    }

    /**
     * Bit 1 means a full rebind is pending. The initial -1 is replaced when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ShapeConstraintLayout rootLayout;

    public DialogPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root at index 0 plus the eleven ids in sViewsWithIds at
        // indices 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public DialogPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[7], (LinearLayout) bindings[10], (View) bindings[6], (View) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[2]);
        this.rootLayout = (ShapeConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root before setRootTag stores this binding
        // on it, so the binding can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so consuming the pending flag is the whole rebind.
            // Afterwards hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }
}
