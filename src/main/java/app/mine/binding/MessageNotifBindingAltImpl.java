/*
 * Binds a MsgNotifModel's title and creation time into the notification screen; the navigation and
 * content views are only exposed, never written here. setItem marks the item dirty and requests a
 * rebind, and executeBindings takes and clears the flags under the lock before pushing the two
 * values through binding adapters. The constructor maps the five slots, clears lookup tags and
 * forces a first bind through invalidateAll.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvetor.module.mine.R;

import app.mine.BR;

public class MessageNotifBindingAltImpl extends MessageNotifBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Navigation and content have ids but no expressions, so they are found by id at slots 3
        // and 4; title (slot 1) and subtitle (slot 2) are found by their binding tags.
        sViewsWithIds.put(R.id.navigation, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageNotifBindingAltImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageNotifBindingAltImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: content is slot 4, title 1, navigation 3,
        // subtitle 2.
        super(bindingComponent, root, 0
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.app.kits.view.navigation.NavigationBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Only views found by binding tag have their tags cleared; navigation and content are left
        // as they are.
        this.subtitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flags start at 0x2 and the first frame binds.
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
                // Assigns 0x2 and drops any pending 0x1, which is fine because 0x2 also passes the
                // 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not a MsgNotifModel throws ClassCastException; null passes and
            // clears the item.
            setItem((app.account.model.MsgNotifModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable app.account.model.MsgNotifModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps earlier bits; for example 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setItem during the update
            // sets a new bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitleModelOfTitleValue = null;
        app.account.model.MsgNotifModel Item = mItem;
        long itemCreatedAtModelOfCreatedAtValue = 0;

        // Example: 0x1 from setItem gives 0x1 & 0x3 = 1, so the model is read; 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title null and time 0, and both are still pushed.
                if (Item != null) {
                    itemTitleModelOfTitleValue = Item.getTitle();
                    itemCreatedAtModelOfCreatedAtValue = Item.getCreatedAt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Unlike the message item binding, the title view gets the title here and the subtitle
            // view gets the time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitleModelOfTitleValue);
            ui.binding.ViewBindingAdaptersKt.bindTextTimeSecond(this.subtitle, itemCreatedAtModelOfCreatedAtValue);
        }
    }
    // dirty flag: 0x1L the item changed, 0x2L full invalidation
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
