/*
 * Declares the typed view references for the payment success layout and the static entry points
 * that bind or inflate it. The plain bind and inflate calls add the default binding component and
 * go through deprecated variants. Those variants call ViewDataBinding with the
 * activity_pay_success layout id and cast the result to this type.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.vip.R;

public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView money;

    @NonNull
    public final TextView moneyTip;

    @NonNull
    public final NavigationBar navigation;

    @NonNull
    public final TextView payInfo;

    @NonNull
    public final ShapeTextView tvComplete;

    @NonNull
    public final FrameLayout viewStatusBar;

    /**
     * The six views arrive already resolved from the subclass, in the order the parameters list
     * them, not the order of their slots.
     */
    public ActivityPaySuccessBinding(Object bindingComponent, View root, int localFieldCount, TextView money, TextView moneyTip,
            NavigationBar navigation, TextView payInfo, ShapeTextView tvComplete, FrameLayout viewStatusBar) {
        super(bindingComponent, root, localFieldCount);
        this.money = money;
        this.moneyTip = moneyTip;
        this.navigation = navigation;
        this.payInfo = payInfo;
        this.tvComplete = tvComplete;
        this.viewStatusBar = viewStatusBar;
    }

    public static ActivityPaySuccessBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPaySuccessBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (ActivityPaySuccessBinding)bind(component, view, R.layout.activity_pay_success);
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaySuccessBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPaySuccessBinding inflateWithParentAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, parent only supplies layout parameters for the inflated
        // root.
        return (ActivityPaySuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_success, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPaySuccessBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root is inflated without parent layout parameters.
        return (ActivityPaySuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_success, null, false, component);
    }
}
