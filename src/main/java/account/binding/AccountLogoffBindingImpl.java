/*
 * Connects the account logoff layout to its views and keeps a one-bit pending state. The
 * delegating constructor has mapBindings fill a six-slot array holding the root and five id-mapped
 * views. The main constructor hands those slots to the superclass and marks the binding dirty.
 * requestRebind later runs executeBindings, which only clears the flag, since the layout has no
 * variables or observed fields.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.account.R;

public class AccountLogoffBindingImpl extends ActivityAccountLogoffBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is the root, so these five ids use slots 1 to 5 and
        // mapBindings is given a size of 6.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.layout_hint_content, 2);
        sViewsWithIds.put(R.id.layout_hint, 3);
        sViewsWithIds.put(R.id.iv_logoff, 4);
        sViewsWithIds.put(R.id.btn_logoff, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Field initializers run after the superclass constructor returns but before the rest of the
     * constructor body, so invalidateAll replaces this value with 0x1 during construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public AccountLogoffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AccountLogoffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 (the logoff
        // button) comes first and slot 1 (navigation) last.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.app.kits.view.navigation.NavigationBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // initiate
        invalidateAll();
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
