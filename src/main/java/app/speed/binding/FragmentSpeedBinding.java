/*
 * Declares the typed view fields for the fragment_speed layout on the data binding framework and
 * leaves the binding work to a subclass. The static inflate and bind overloads fill in the default
 * binding component when none is given. They delegate to ViewDataBinding, which inflates or maps
 * fragment_speed and returns the concrete binding for that layout, cast to this type.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.speed.R;
import com.dorvetor.module.speed.view.ConnectingButton;
import com.youth.banner.Banner;

public abstract class FragmentSpeedBinding extends ViewDataBinding {
  @NonNull
  public final Banner announcementBanner;

  @NonNull
  public final Banner bottomBanner;

  @NonNull
  public final ConnectingButton connectingBtn;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottom2;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ShapeLinearLayout layoutAnnouncement;

  @NonNull
  public final LinearLayout layoutBatterySaver;

  /**
   * This is the binding of an included layout. The subclass passes null here when the included
   * view is absent from the tree.
   */
  @NonNull
  public final ShareTipsBinding shareTips;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final View viewTips;

  /**
   * The parameter order, with mainLayout third, differs from the field order, and subclasses must
   * pass views in this parameter order. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  public FragmentSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner announcementBanner, Banner bottomBanner, RelativeLayout mainLayout,
      ConnectingButton connectingBtn, Guideline guidelineBottom, Guideline guidelineBottom2,
      Guideline guidelineTop, ShapeLinearLayout layoutAnnouncement, LinearLayout layoutBatterySaver,
      ShareTipsBinding shareTips, NavigationBar navigationBar, View viewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementBanner = announcementBanner;
    this.bottomBanner = bottomBanner;
    this.connectingBtn = connectingBtn;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineTop = guidelineTop;
    this.layoutAnnouncement = layoutAnnouncement;
    this.layoutBatterySaver = layoutBatterySaver;
    this.shareTips = shareTips;
    this.mainLayout = mainLayout;
    this.navigationBar = navigationBar;
    this.viewTips = viewTips;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_speed into root as attachToRoot says and builds
    // the binding for it. With a null root nothing is attached.
    return ViewDataBinding.<FragmentSpeedBinding>inflateInternal(inflater, R.layout.fragment_speed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeedBinding>inflateInternal(inflater, R.layout.fragment_speed, null, false, component);
  }

  public static FragmentSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static ViewDataBinding.bind for fragment_speed and casts the result, so view must
    // be the root of that layout.
    return (FragmentSpeedBinding)bind(component, view, R.layout.fragment_speed);
  }
}
