/*
 * Binds one account list item to a UserModel: the avatar image gets the model's avatar URL and the
 * name text gets the whole model, both through binding adapters. setViewData, or setVariable with
 * BR.viewData, stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings snapshots and clears the flags under the lock, then runs both adapters
 * when either bit is set.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.account.R;

import app.account.binding.AccountBindingAdaptersKt;
import app.model3.UserModel;
import ui.binding.ViewBindingAdaptersKt;
import variables.BR;

public class ItemAccountBindingImpl extends ItemLoginAccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 hold the swipe root, avatar and name text handled in the constructor, so
        // the id-mapped views start at slot 3, giving seven slots in all.
        sViewsWithIds.put(R.id.layout_account, 3);
        sViewsWithIds.put(R.id.iv_selected, 4);
        sViewsWithIds.put(R.id.menu_layout, 5);
        sViewsWithIds.put(R.id.layout_delete, 6);
    }
    /**
     * Bit 0x1 marks a new viewData and bit 0x2 a full invalidate; executeBindings tests both
     * together with the mask 0x3.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewData
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (com.app.kits.view.SwipeDragLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the three views the pass updates; the root is then tagged with this
        // binding.
        this.avatarImage.setTag(null);
        this.swipeLayout.setTag(null);
        this.nameText.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewData(@Nullable UserModel ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change, then schedules the pass that reads the stored
        // model.
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewData == variableId) {
            // A value that is not a UserModel makes this cast throw; a null value is accepted and
            // clears the model.
            setViewData((UserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock so that a change arriving during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserModel viewData = mViewData;
        java.lang.String viewDataAvatarUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the URL stays null, yet both adapters still run. For example,
                // right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
                // adapters receive null values.
                if (viewData != null) {
                    viewDataAvatarUrl = viewData.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.bindAccountIcon(this.avatarImage, viewDataAvatarUrl);
            AccountBindingAdaptersKt.setAccountName(this.nameText, viewData);
        }
    }
}
