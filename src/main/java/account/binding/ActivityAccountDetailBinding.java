/*
 * Serves as the abstract data-binding base for the account detail screen: it keeps the views a
 * concrete binding passes in and offers static inflate and bind entry points that give the layout
 * id to ViewDataBinding, which returns the concrete binding. A caller gets an instance through
 * inflate or bind and then supplies a UserModel through setViewData. The view fields are final and
 * are set once in the constructor.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model3.UserModel;
import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;
import com.lib.core.view.SettingIndicatorItem;
import com.lib.core.view.SettingItem;
import com.lib.core.view.SettingSwitchItem;

/**
 * Base binding for the account detail layout. It holds the eleven item views and the UserModel
 * variable; the subclass supplies setViewData and the binding work.
 */
public abstract class ActivityAccountDetailBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final SettingItem accountNameItem;
    @NonNull
    public final SettingIndicatorItem phoneItem;
    @NonNull
    public final SettingIndicatorItem emailItem;
    @NonNull
    public final SettingItem passwordItem;
    @NonNull
    public final SettingItem bindItem;
    @NonNull
    public final SettingItem privacyItem;
    @NonNull
    public final SettingSwitchItem privateSwitchItem;
    @NonNull
    public final SettingIndicatorItem settingAccountSwitch;
    @NonNull
    public final SettingIndicatorItem settingAccountCancellation;
    @NonNull
    public final SettingIndicatorItem settingAccountEditPwd;
    @Bindable
    public UserModel mViewData;

    /**
     * The views arrive already cast from the mapped binding array, in the order the concrete
     * subclass passes them; _localFieldCount is the number of observable fields that subclass
     * tracks.
     */
    public ActivityAccountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           NavigationBar navigationBar, SettingItem accountNameItem,
                                           SettingIndicatorItem phoneItem,
                                           SettingIndicatorItem emailItem, SettingItem passwordItem,
                                           SettingItem bindItem, SettingItem privacyItem,
                                           SettingSwitchItem privateSwitchItem,
                                           SettingIndicatorItem settingAccountSwitch,
                                           SettingIndicatorItem settingAccountCancellation,
                                           SettingIndicatorItem settingAccountEditPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.accountNameItem = accountNameItem;
        this.phoneItem = phoneItem;
        this.emailItem = emailItem;
        this.passwordItem = passwordItem;
        this.bindItem = bindItem;
        this.privacyItem = privacyItem;
        this.privateSwitchItem = privateSwitchItem;
        this.settingAccountSwitch = settingAccountSwitch;
        this.settingAccountCancellation = settingAccountCancellation;
        this.settingAccountEditPwd = settingAccountEditPwd;
    }

    /**
     * Supplied by the concrete binding; the annotation allows a null model.
     */
    public abstract void setViewData(@Nullable UserModel viewData);

    @Nullable
    public UserModel getViewData() {
        return mViewData;
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the process-wide default component from DataBindingUtil and goes through the
        // overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull
                                                               LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Same as the four-argument form using the default component; attachToRoot decides whether
        // the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDetailBinding inflate(@NonNull
                                                               LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object component) {
        // Every inflate path ends here: inflateInternal inflates the account detail layout and
        // returns the binding made for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDetailBinding inflate(@NonNull
                                                               LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_detail, null, false, component);
    }

    public static ActivityAccountDetailBinding bind(@NonNull View view) {
        // Works on a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountDetailBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The binding that ViewDataBinding.bind returns for this layout id is cast to this base
        // type.
        return (ActivityAccountDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_account_detail);
    }
}
