/*
 * Connects the logoff hint layout to its twelve mapped views and tracks whether a binding pass is
 * pending. mapBindings fills a twelve-slot array from the id table below. The main constructor
 * passes eleven of those slots to the superclass and keeps slot 0 as the root layout.
 * invalidateAll then sets bit 0x1 and asks for a rebind, and because there are no variables or
 * observed fields, executeBindings only clears that bit.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.account.R;

public class AccountLogoffHintBindingImpl extends ActivityAccountLogoffHintBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the eleven ids fill slots 1 to 11, which is why
        // mapBindings below is given 12.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.iv_hint, 2);
        sViewsWithIds.put(R.id.tv_cancel_title, 3);
        sViewsWithIds.put(R.id.tv_cancel_content, 4);
        sViewsWithIds.put(R.id.tv_hint_item_title_one, 5);
        sViewsWithIds.put(R.id.tv_hint_item_des_one, 6);
        sViewsWithIds.put(R.id.tv_hint_item_title_two, 7);
        sViewsWithIds.put(R.id.tv_hint_item_des_two, 8);
        sViewsWithIds.put(R.id.tv_hint_item_title_three, 9);
        sViewsWithIds.put(R.id.tv_hint_item_des_three, 10);
        sViewsWithIds.put(R.id.btn_next_setup, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public AccountLogoffHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AccountLogoffHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters, which are alphabetical by field name rather
        // than by slot: for example tvCancelContent receives slot 4 (tv_cancel_content) ahead of
        // tvCancelTitle from slot 3.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.app.kits.view.navigation.NavigationBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared first, then setRootTag attaches this binding to the root
        // view so the view can be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // initiate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, since the
            // constructor's invalidateAll leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as the layout has no variables to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
