/*
 * Holds typed references to the navigation bar, RecyclerView and refresh layout of the
 * activity_coupon_use layout. It offers the same inflate and bind entry points as
 * ActivityCouponBinding, with the layout id fixed to activity_coupon_use. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using DataBindingUtil's default
 * component unless one is given.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCouponUseBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final RecyclerView recycleCoupon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive already resolved by a subclass; they are final, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public ActivityCouponUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigation, RecyclerView recycleCoupon, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.recycleCoupon = recycleCoupon;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCouponUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon_use, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCouponUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon_use, null, false, component);
  }

  public static ActivityCouponUseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds for the view; the cast relies on
    // it being this type.
    return (ActivityCouponUseBinding)ViewDataBinding.bind(component, view, R.layout.activity_coupon_use);
  }
}
