/*
 * Gives typed access to the settings screen's eleven views (a navigation bar, a group title,
 * switch items, plain items, an expandable switch item and an indicator item) and offers static
 * factories for R.layout.activity_setting. It declares no bindable variables, so these fields are
 * the whole interface the screen gets. Every inflate and bind overload ends in ViewDataBinding,
 * which builds the concrete subclass registered for that layout.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.mine.R;
import com.lib.core.view.SettingIndicatorItem;
import com.lib.core.view.SettingItem;
import com.lib.core.view.SettingSwitchExpandItem;
import com.lib.core.view.SettingSwitchItem;

public abstract class SettingActivityBinding extends ViewDataBinding {

    @NonNull
    public final NavigationBar navigation;
    @NonNull
    public final SettingSwitchItem autoOpenGameSwitch;
    @NonNull
    public final SettingSwitchItem doubleTunnelSwitch;
    @NonNull
    public final SettingItem settingFix;
    @NonNull
    public final SettingSwitchItem settingLightMode;
    @NonNull
    public final SettingItem settingPrivacy;
    @NonNull
    public final SettingItem settingTermOfService;
    @NonNull
    public final SettingSwitchItem updateSwitch;
    @NonNull
    public final SettingSwitchExpandItem userLogItem;
    @NonNull
    public final SettingIndicatorItem settingVersion;
    @NonNull
    public final TextView groupTitle;

    /**
     * Parameter order is fixed and does not match the layout's slot order; the subclass passes
     * each slot to the matching parameter, so reordering here means reordering that call too.
     */
    public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     NavigationBar navigation, SettingSwitchItem autoOpenGameSwitch, SettingSwitchItem doubleTunnelSwitch, SettingItem settingFix, SettingSwitchItem settingLightMode, SettingItem settingPrivacy, SettingItem settingTermOfService, SettingSwitchItem updateSwitch, SettingSwitchExpandItem userLogItem, SettingIndicatorItem settingVersion, TextView groupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.autoOpenGameSwitch = autoOpenGameSwitch;
        this.doubleTunnelSwitch = doubleTunnelSwitch;
        this.settingFix = settingFix;
        this.settingLightMode = settingLightMode;
        this.settingPrivacy = settingPrivacy;
        this.settingTermOfService = settingTermOfService;
        this.updateSwitch = updateSwitch;
        this.userLogItem = userLogItem;
        this.settingVersion = settingVersion;
        this.groupTitle = groupTitle;
    }


    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the app-wide default component; the caller attaches the
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root is added to the parent; with false the parent only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a component other than the default decides which binding adapters the screen's
        // views use.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting,null, false, component);
    }

    public static SettingActivityBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from activity_setting, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the view's layout, since it selects which binding the library
        // builds.
        return (SettingActivityBinding)bind(component, view, R.layout.activity_setting);
    }
}
