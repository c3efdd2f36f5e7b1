/*
 * Builds the settings screen binding by locating the root and eleven child views by id and handing
 * them to the parent's fields. It has no variables or expressions, so its rebind cycle only clears
 * the single dirty flag. The constructor's call to invalidateAll sets that flag so
 * hasPendingBindings reports true until the first rebind runs.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvetor.module.mine.R;

public class SettingActivityBindingImpl extends SettingActivityBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // No child has an expression, so each one is found by id: slot 0 is the root and slots 1
        // to 11 follow this map.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.tv_group_app_setting, 2);
        sViewsWithIds.put(R.id.setting_light_mode, 3);
        sViewsWithIds.put(R.id.setting_double_tunnel, 4);
        sViewsWithIds.put(R.id.setting_auto_open_game, 5);
        sViewsWithIds.put(R.id.setting_user_log, 6);
        sViewsWithIds.put(R.id.setting_upd, 7);
        sViewsWithIds.put(R.id.setting_fix, 8);
        sViewsWithIds.put(R.id.setting_privacy, 9);
        sViewsWithIds.put(R.id.setting_term_of_service, 10);
        sViewsWithIds.put(R.id.setting_version, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot mapping: autoOpenGameSwitch reads slot 5 (setting_auto_open_game)
        // and updateSwitch reads slot 7 (setting_upd).
        super(bindingComponent, root, 0
            , (com.app.kits.view.navigation.NavigationBar) bindings[1]
            , (com.lib.core.view.SettingSwitchItem) bindings[5]
            , (com.lib.core.view.SettingSwitchItem) bindings[4]
            , (com.lib.core.view.SettingItem) bindings[8]
            , (com.lib.core.view.SettingSwitchItem) bindings[3]
            , (com.lib.core.view.SettingItem) bindings[9]
            , (com.lib.core.view.SettingItem) bindings[10]
            , (com.lib.core.view.SettingSwitchItem) bindings[7]
            , (com.lib.core.view.SettingSwitchExpandItem) bindings[6]
            , (com.lib.core.view.SettingIndicatorItem) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root is cleared; the children were found by id and carry no binding tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here; every id is reported as set and the value is ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to push to the views; clearing the flag is what makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L full invalidation
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
