/*
 * Declares the data-binding class for the fragment_mine layout. It holds fixed references to 22
 * views: the account header, the VIP and follower texts, the avatar, eight setting rows and the
 * refresh and navigation containers. It also holds a bindable ForumDataModel that a concrete
 * subclass pushes into the views through setViewModel. The inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Each
 * overload without a component forwards DataBindingUtil's default component to its deprecated
 * twin.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.model.ForumDataModel;

import com.app.kits.view.SettingVerticalItem;
import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tomlonghurst.roundimageview.RoundImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * The eight SettingVerticalItem fields share one type, so nothing but their names tells them
   * apart.
   */
  @NonNull
  public final SettingVerticalItem settingMineDevices;

  @NonNull
  public final SettingVerticalItem settingMineCustom;

  @NonNull
  public final SettingVerticalItem settingMineAppeal;

  @NonNull
  public final SettingVerticalItem settingMineCooperation;

  @NonNull
  public final SettingVerticalItem settingMineIdentify;

  @NonNull
  public final SettingVerticalItem settingMineCoupon;

  @NonNull
  public final SettingVerticalItem settingMineOrder;

  @NonNull
  public final SettingVerticalItem settingMineNotif;

  @NonNull
  public final TextView tvLogin;

  /**
   * tvAddVip and tvVipTime are ShapeTextView, unlike the plain TextView fields, so code that casts
   * or styles them must use that type.
   */
  @NonNull
  public final ShapeTextView tvAddVip;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final ShapeTextView tvVipTime;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView fansText;

  /**
   * The avatar is a RoundImageView, while badgeImage is a plain ImageView.
   */
  @NonNull
  public final RoundImageView userIcon;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Read by getViewModel; the subclass setter assigns it and is expected to mark bindings dirty,
   * and writing the field directly schedules no rebind.
   */
  @Bindable
  public ForumDataModel mViewModel;

  /**
   * Views are matched by position: many parameters share a type, so swapping two arguments in a
   * subclass call still compiles and silently attaches the wrong view to a field.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout layoutAccount, LinearLayout orderLayout,
      LinearLayout settingsLayout, SmartRefreshLayout refreshLayout, NavigationBar navigationBar,
      SettingVerticalItem settingMineDevices, SettingVerticalItem settingMineCustom,
      SettingVerticalItem settingMineAppeal, SettingVerticalItem settingMineCooperation,
      SettingVerticalItem settingMineIdentify, SettingVerticalItem settingMineCoupon,
      SettingVerticalItem settingMineOrder, SettingVerticalItem settingMineNotif, TextView tvLogin,
      ShapeTextView tvAddVip, TextView tvAccountId, ShapeTextView tvVipTime, TextView followText,
      TextView fansText, RoundImageView userIcon, ImageView badgeImage) {
    // _localFieldCount passes through to ViewDataBinding, which sizes its observable-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.layoutAccount = layoutAccount;
    this.orderLayout = orderLayout;
    this.settingsLayout = settingsLayout;
    this.refreshLayout = refreshLayout;
    this.navigationBar = navigationBar;
    this.settingMineDevices = settingMineDevices;
    this.settingMineCustom = settingMineCustom;
    this.settingMineAppeal = settingMineAppeal;
    this.settingMineCooperation = settingMineCooperation;
    this.settingMineIdentify = settingMineIdentify;
    this.settingMineCoupon = settingMineCoupon;
    this.settingMineOrder = settingMineOrder;
    this.settingMineNotif = settingMineNotif;
    this.tvLogin = tvLogin;
    this.tvAddVip = tvAddVip;
    this.tvAccountId = tvAccountId;
    this.tvVipTime = tvVipTime;
    this.followText = followText;
    this.fansText = fansText;
    this.userIcon = userIcon;
    this.badgeImage = badgeImage;
  }

  /**
   * Implemented by the generated subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ForumDataModel viewModel);

  @Nullable
  public ForumDataModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mine under root's layout parameters and attaches the view only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view has no parent; the caller attaches it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_mine.
    return (FragmentMineBinding)ViewDataBinding.bind(component, view, R.layout.fragment_mine);
  }
}
