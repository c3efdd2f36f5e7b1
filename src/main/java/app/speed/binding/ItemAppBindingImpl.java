/*
 * Fills the item_app views from a ProxiedAppModel: the icon drawable, the label text, and one
 * TextView whose visibility depends on whether the app is a system app. Setting the item raises a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and pushes the values through binding adapters. Bit 0x1 means the item changed,
 * and bit 0x2 means a full invalidation.
 */
package app.speed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import ui.binding.ViewBindingAdaptersKt;
import com.dorvetor.module.speed.R;
import app.model.ProxiedAppModel;
import variables.BindingVariables;

public class ItemAppBindingImpl extends ItemAppBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Only the switch is found by ID, at slot 4; slots 0 to 3 are not located through this
        // table.
        viewsWithIds.put(R.id.item_check, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public ItemAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is the TextView whose visibility follows the negated system-app flag in
        // executeBindings.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit. setItem adds the item bit 0x1 separately, and
                // executeBindings reacts to either bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a ProxiedAppModel throws ClassCastException at the cast. Other ids
        // return false, telling the caller this binding has no such variable.
        if (BindingVariables.item == variableId) {
            setItem((ProxiedAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProxiedAppModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings holds while it reads and
            // clears the flags, so a change is not lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are notified before the views change, which happens on
        // the requested rebind.
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one synchronized step means that a setItem arriving after
            // this point raises a new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean systemAppItemBoolean = false;
        ProxiedAppModel item = mItem;
        java.lang.CharSequence itemLabel = null;
        android.graphics.drawable.Drawable itemIcon = null;

        // With a null item, the label and icon stay null and the flag ends true. For a system app,
        // isSystemApp gives true and the view receives false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    systemAppItemBoolean = item.isSystemApp();
                    itemLabel = item.getLabel();
                    itemIcon = item.getIcon();
                }
                // the flag now holds whether the app is not a system app
                systemAppItemBoolean = !systemAppItemBoolean;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null itemIcon clears the image, so a row rebound to a null item shows no stale
            // icon.
            ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
            ViewBindingAdaptersKt.bindViewVisibility(this.mboundView3, systemAppItemBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
