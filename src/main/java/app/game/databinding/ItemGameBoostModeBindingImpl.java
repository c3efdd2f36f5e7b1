/*
 * Maps item_game_boost_mode into three slots: the root at 0, the label at 1, and the icon at 2,
 * found by id. It writes the GameTag name into the label. setBoostMode sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears them under the lock and sets
 * the label if either was set. The icon view is only exposed and never written here.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

import app.game.BindingIds;
import app.node.GameTag;

public class ItemGameBoostModeBindingImpl extends ItemGameBoostModeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is looked up by id. Slots 0 and 1 are filled by mapBindings without this
        // table.
        sViewsWithIds.put(R.id.iv_boost_mode_fast, 2);
    }

    public ItemGameBoostModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemGameBoostModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Slots 0 and 1 are already stored in parent fields, so their tags are cleared through
        // those fields rather than through separate view fields.
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, leaving mDirtyFlags at 0x2 and scheduling the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BindingIds.boostMode == variableId) {
                // A variable under this id that is not a GameTag throws ClassCastException.
                setBoostMode((GameTag) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setBoostMode(@Nullable GameTag BoostMode) {
        this.mBoostMode = BoostMode;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.boostMode);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock before reading mBoostMode means a concurrent setBoostMode
            // re-flags the binding for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String boostModeName = null;
        GameTag boostMode = mBoostMode;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null boostMode leaves the name null, which clears the label text. Example:
                // dirty 0x2 alone after construction still passes the 0x3 test and writes the
                // current name, or null if none was set.
                if (boostMode != null) {
                    // read boostMode.getName()
                    boostModeName = boostMode.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, boostModeName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boostMode
        flag 1 (0x2L): null
    flag mapping end*/
}
