/*
 * Copies a MessageModel's title, creation time, type and status into the message item views.
 * setItem sets a dirty bit and asks for a rebind; executeBindings later takes and clears the bits
 * under the object lock and pushes values through binding adapters. The constructor locates the
 * views with mapBindings, clears their lookup tags and calls invalidateAll, so one bind runs even
 * if no item is ever set.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvetor.module.mine.R;

import app.mine.BR;

public class MessageItemIndicatorBindingImpl extends MessageItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the indicator has an id and no binding expression, so it is the one view found by
        // id, at slot 4. The other views are found by their binding tags at slots 1 to 3, and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.iv_indicator, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageItemIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageItemIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: indicator is slot 4,
        // title 3, subtitle 2, shape 1. A local field count of 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views; the indicator is not touched
        // because it was found by id.
        this.mboundView0.setTag(null);
        this.shape.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so a later bind on the same view can return it.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-ones start value becomes 0x2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is dropped; that does no harm
                // because 0x2 alone also passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Null passes the cast and clears the item.
            setItem((app.account.model.MessageModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void setItem(@Nullable app.account.model.MessageModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending full invalidation: after construction the flags are 0x2, and
            // setItem makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setItem that runs while the views update
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemOfTypeValue = 0;
        int itemOfStatusValue = 0;
        String itemOfTitleValue = null;
        long itemOfCreatedAtValue = 0;
        app.account.model.MessageModel Item = mItem;

        // Example: construction plus setItem leave 0x3, and 0x3 & 0x3 = 3, so values are read;
        // flags of 0 would skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay in place (title null, createdAt 0, type 0,
                // status 0) and are still pushed to the views.
                if (Item != null) {
                    itemOfTitleValue = Item.getTitle();
                    itemOfCreatedAtValue = Item.getCreatedAt();
                    itemOfTypeValue = Item.getType();
                    itemOfStatusValue = Item.getStatus();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The fields cross over: the title view shows the creation time and the subtitle view
            // shows the model's title.
            ui.binding.ViewBindingAdaptersKt.bindTextTimeSecond(this.title, itemOfCreatedAtValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemOfTitleValue);
            // Type and status are passed together to the shape view's adapter.
            app.message.MessageBindingAdapterKt.applyMessageVisibility(this.shape, itemOfTypeValue, itemOfStatusValue);
        }
    }
    // dirty flag: 0x1L the item changed, 0x2L full invalidation
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
