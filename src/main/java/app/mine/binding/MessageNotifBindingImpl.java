/*
 * Binds a MessageModel, set through the model variable, into the notification screen: its title
 * goes to the title view and its creation time to the date view. Views are found with the same id
 * map and slot layout as the MsgNotifModel binding. setModel sets a dirty bit and requests a
 * rebind, and executeBindings takes and clears the flags under the lock before pushing both
 * values.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorvetor.module.mine.R;

import app.mine.BR;

public class MessageNotifBindingImpl extends MessageDetailBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Navigation (slot 3) and content (slot 4) are found by id; slots 1 and 2 are found by
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.navigation, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public MessageNotifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageNotifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 4, 1, 3, 2; a view whose type differs from its cast
        // makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.app.kits.view.navigation.NavigationBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Clears the binding tags on the two views that carry expressions.
        this.date.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with 0x2 so the first frame binds.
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
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask, so a pending model
                // change is not lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted. A value of any other type fails the cast with
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((app.account.model.MessageModel) variable);
        }
        else {
            // Any other id returns false and leaves the model unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(@Nullable app.account.model.MessageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2, giving 0x3 after construction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock lets a setModel during the update set a fresh bit for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelOfTitleValue = null;
        long modelOfCreatedAtValue = 0;
        app.account.model.MessageModel Model = mModel;

        // Example: flags 0x1 & 0x3 = 1, so the model is read; flags 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves title null and time 0, which are still pushed.
                if (Model != null) {
                    modelOfTitleValue = Model.getTitle();
                    modelOfCreatedAtValue = Model.getCreatedAt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelOfTitleValue);
            // The same time adapter as the other message bindings, here applied to the date view.
            ui.binding.ViewBindingAdaptersKt.bindTextTimeSecond(this.date, modelOfCreatedAtValue);
        }
    }
    // dirty flag: 0x1L the model changed, 0x2L full invalidation
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
