/*
 * Maps item_game_node into five slots, with the root at 0 and the four id views at 1 to 4, and
 * hands them to the parent in its own argument order. No view values are bound, so the single
 * dirty bit 0x1 only marks that a pass was requested. invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

public class ItemGameNodeBindingImpl extends ItemGameNodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings. They differ from the parent's argument
        // order, which the constructor reorders.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_node_name, 1);
        sViewsWithIds.put(R.id.ic_ping_time, 2);
        sViewsWithIds.put(R.id.tv_ping_time, 3);
        sViewsWithIds.put(R.id.choose_img, 4);
    }
    // views
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

    public ItemGameNodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemGameNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        // Clears the root's tag now that mapBindings has used it. setRootTag then tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run, so this sets the flag to 0x1 and
        // schedules a pass.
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The parent was given 0 local fields, so no observable field is registered and this
        // always reports no change.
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
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0x0L;
        }
        // batch finished
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
