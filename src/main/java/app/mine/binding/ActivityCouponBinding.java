/*
 * Holds typed references to six views of the activity_coupon layout and offers static entry points
 * that either inflate that layout or attach to a view already inflated from it. The six views are
 * two buttons, an action row, a navigation bar, a RecyclerView and a refresh layout. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. When the caller gives no component, DataBindingUtil's default component is filled in.
 * ActivityCouponBindingImpl then resolves the views and hands them to the constructor.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnCdkActivate;

  @NonNull
  public final ShapeButton btnCdkShare;

  @NonNull
  public final ShapeLinearLayout layoutAction;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final RecyclerView recycleCoupon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives views already located by the subclass and passes _localFieldCount straight to
   * ViewDataBinding; the view fields are final, so they never change after construction.
   */
  public ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnCdkActivate, ShapeButton btnCdkShare, ShapeLinearLayout layoutAction,
      NavigationBar navigation, RecyclerView recycleCoupon, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCdkActivate = btnCdkActivate;
    this.btnCdkShare = btnCdkShare;
    this.layoutAction = layoutAction;
    this.navigation = navigation;
    this.recycleCoupon = recycleCoupon;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // in a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
  }

  public static ActivityCouponBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout's binding to build for the view; the cast
    // relies on that binding being of this type.
    return (ActivityCouponBinding)ViewDataBinding.bind(component, view, R.layout.activity_coupon);
  }
}
