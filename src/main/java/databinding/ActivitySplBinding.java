/*
 * Typed access to the two views of activity_spl. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that is already
 * inflated. The fields are final and set once in the constructor; ActivitySplBindingImpl passes
 * them from the views it maps by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.ad.AdRootView;
import com.xc.vpn.free.dorvetor.R;

/**
 * Binding for activity_spl: the container the splash ad is shown in and the bottom bar shown
 * under it. The layout has no expressions.
 */
public abstract class ActivitySplBinding extends ViewDataBinding {
  @NonNull
  public final AdRootView adContainer;

  @NonNull
  public final LinearLayout layoutAdBottom;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  public ActivitySplBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdRootView adContainer, LinearLayout layoutAdBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.layoutAdBottom = layoutAdBottom;
  }

  @NonNull
  public static ActivitySplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, but root still supplies its
    // layout params.
    return ViewDataBinding.<ActivitySplBinding>inflateInternal(inflater, R.layout.activity_spl, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets its layout params only when it is attached later.
    return ViewDataBinding.<ActivitySplBinding>inflateInternal(inflater, R.layout.activity_spl, null, false, component);
  }

  public static ActivitySplBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_spl layout; the result is cast to this
    // binding type.
    return (ActivitySplBinding)bind(component, view, R.layout.activity_spl);
  }
}
