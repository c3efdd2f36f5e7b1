/*
 * Data-binding base type for the activity_speed_adv_setting layout, holding typed references to
 * two LinearLayout rows, a NavigationBar and two SwitchCompat views. Its static factories all
 * route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * factories without a component argument fill in DataBindingUtil's default component before
 * delegating.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.speed.R;

public abstract class SpeedAdvSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutProxiedApps;

  @NonNull
  public final LinearLayout layoutUdp;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final SwitchCompat switchProxiedApps;

  @NonNull
  public final SwitchCompat switchUdp;

  /**
   * Stores the views handed in by the generated subclass, which finds them in the layout; the base
   * constructor receives the component, root and local field count as given.
   */
  public SpeedAdvSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutProxiedApps, LinearLayout layoutUdp, NavigationBar navigation,
      SwitchCompat switchProxiedApps, SwitchCompat switchUdp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProxiedApps = layoutProxiedApps;
    this.layoutUdp = layoutUdp;
    this.navigation = navigation;
    this.switchProxiedApps = switchProxiedApps;
    this.switchUdp = switchUdp;
  }

  @NonNull
  public static SpeedAdvSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, giving a root with no parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeedAdvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedAdvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeedAdvSettingBinding>inflateInternal(inflater, R.layout.activity_speed_adv_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpeedAdvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeedAdvSettingBinding>inflateInternal(inflater, R.layout.activity_speed_adv_setting, null, false, component);
  }

  /**
   * Uses the default component; the view must be the root of an activity_speed_adv_setting layout
   * for the cast in the overload below to succeed.
   */
  public static SpeedAdvSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedAdvSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpeedAdvSettingBinding)ViewDataBinding.bind(component, view, R.layout.activity_speed_adv_setting);
  }
}
