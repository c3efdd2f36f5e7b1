/*
 * Concrete binding for the device manager layout, which has no variables and no observed fields.
 * The two-argument constructor uses the static id table to collect the root and three tagged
 * children into a four-slot array. It hands the typed children to the abstract parent and keeps
 * slot 0 as the root ConstraintLayout. A single dirty flag, read and written under the object's
 * lock, records whether a rebind is pending, and executeBindings only clears it.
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

public class DeviceManagerBindingImpl extends DeviceManagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots are assigned as navigation 1, layout_refresh 2 and recycle_devices 3, with slot 0
        // reserved for the root, which gives the count of 4 below.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.layout_refresh, 2);
        sViewsWithIds.put(R.id.recycle_devices, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public DeviceManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes refresh, navigation, then recycler, so the slots are read
        // as 2, 1, 3. Reading them in table order would cast the wrong view.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.app.kits.view.navigation.NavigationBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root. setRootTag then records this binding on the root
        // view so a later lookup on that view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind request is made only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to push into the views. Clearing the flag makes
            // hasPendingBindings return false.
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
