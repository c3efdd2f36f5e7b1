/*
 * Data-binding base type for the activity_app_manager layout: it holds typed references to six
 * views in that layout and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component pass DataBindingUtil's default component, and the concrete subclass the
 * library creates fills these fields.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.speed.R;

public abstract class AppManagerBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSystemSwitch;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final RecyclerView recycleApp;

  @NonNull
  public final SwitchCompat switchSys;

  /**
   * Each field is assigned once, from views the subclass has already located; _localFieldCount
   * goes to the base class unchanged.
   */
  public AppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, LinearLayout layoutSearch, LinearLayout layoutSystemSwitch,
      NavigationBar navigation, RecyclerView recycleApp, SwitchCompat switchSys) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.layoutSearch = layoutSearch;
    this.layoutSystemSwitch = layoutSystemSwitch;
    this.navigation = navigation;
    this.recycleApp = recycleApp;
    this.switchSys = switchSys;
  }

  @NonNull
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so when it is true the library adds the inflated layout to
    // root.
    return ViewDataBinding.<AppManagerBinding>inflateInternal(inflater, R.layout.activity_app_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppManagerBinding>inflateInternal(inflater, R.layout.activity_app_manager, null, false, component);
  }

  public static AppManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the library produces for this layout id is an
    // AppManagerBinding subtype.
    return (AppManagerBinding)ViewDataBinding.bind(component, view, R.layout.activity_app_manager);
  }
}
