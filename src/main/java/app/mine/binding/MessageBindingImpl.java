/*
 * Concrete binding for the message layout, which has no variables. The two-argument constructor
 * uses the id table to collect the root and two tagged children into a three-slot array. It passes
 * navigation and the view pager to the parent and keeps slot 0 as the root ConstraintLayout. A
 * dirty flag guarded by the object's lock tracks pending rebinds, and executeBindings simply
 * resets it.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.mine.R;

public class MessageBindingImpl extends MessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // navigation fills slot 1 and view_page fills slot 2. Counting the root at slot 0,
        // mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.view_page, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public MessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 match the parent's parameter order, navigation then viewPager.
        super(bindingComponent, root, 0
            , (com.app.kits.view.navigation.NavigationBar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the mapping tag from the root, then records this binding on the root view so it
        // can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 so hasPendingBindings reports true until the requested rebind
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables here, so any id is reported as accepted without anything being
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
