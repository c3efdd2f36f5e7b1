/*
 * Holds the views of the activity_game_boost layout and the seven values bound into them, and
 * offers the inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and bind goes through ViewDataBinding's
 * static bind. Because this class is abstract, what comes back is always a subclass instance that
 * implements the setters. Callers change the screen through those setters; the getters only return
 * the last value stored in the matching field. View references are fixed at construction and never
 * reassigned.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.node.GameInfoModel;
import app.viewmodel.GameBoostViewModel;
import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.game.R;
import com.lib.core.view.AnnouncementTextView;

/**
 * Abstract: the subclass supplies the setters, the dirty tracking and the pass that writes values
 * into the views.
 */
public abstract class ActivityGameBoostBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled by the constructor from the subclass's binding slots,
   * stored as given without null checks.
   */
  @NonNull
  public final Button btnGameBoostActionBig;

  @NonNull
  public final ShapeButton btnStopGameBoost;

  @NonNull
  public final Guideline gameInfoTopLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final LinearLayout layoutBoostAction;

  @NonNull
  public final ShapeLinearLayout layoutGameBoostDelay;

  @NonNull
  public final ShapeLinearLayout layoutGameBoostLoss;

  @NonNull
  public final ShapeConstraintLayout layoutGameInfo;

  @NonNull
  public final ShapeLinearLayout layoutGameMode;

  @NonNull
  public final ShapeConstraintLayout layoutGameNetwork;

  @NonNull
  public final LinearLayout layoutGameNetworkData;

  @NonNull
  public final LinearLayout layoutGameNetworkWifi;

  @NonNull
  public final ShapeConstraintLayout layoutGameNodes;

  @NonNull
  public final ShapeLinearLayout layoutOpenGame;

  @NonNull
  public final ShapeLinearLayout layoutTips;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final TextView tvBoostTime;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameMode;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvGameNameInfo;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final TextView tvLossValue;

  @NonNull
  public final TextView tvNodeTitle;

  @NonNull
  public final AnnouncementTextView announcementText;

  @NonNull
  public final FrameLayout viewStatusBar;

  /**
   * Boolean values are boxed, so null is a possible state; the subclass turns a null into false
   * before binding it.
   */
  @Bindable
  public Boolean mBoostRunning;

  @Bindable
  public Boolean mShowLoss;

  /**
   * When this is null, the subclass binds null for the icon, the info name and the tip.
   */
  @Bindable
  public GameInfoModel mGameInfo;

  @Bindable
  public String mGameMode;

  @Bindable
  public String mGameName;

  /**
   * The subclass's setter for this one only stores it, unlike the other six, which also mark it
   * dirty and request a rebind.
   */
  @Bindable
  public GameBoostViewModel mBoostState;

  @Bindable
  public Boolean mShowDelay;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the subclass passes 0. Each view
   * argument is assigned to the field of the same name.
   */
  public ActivityGameBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGameBoostActionBig, ShapeButton btnStopGameBoost, Guideline gameInfoTopLine,
      ImageView ivBg, ImageView ivGameIcon, LinearLayout layoutBoostAction,
      ShapeLinearLayout layoutGameBoostDelay, ShapeLinearLayout layoutGameBoostLoss,
      ShapeConstraintLayout layoutGameInfo, ShapeLinearLayout layoutGameMode,
      ShapeConstraintLayout layoutGameNetwork, LinearLayout layoutGameNetworkData,
      LinearLayout layoutGameNetworkWifi, ShapeConstraintLayout layoutGameNodes,
      ShapeLinearLayout layoutOpenGame, ShapeLinearLayout layoutTips, NavigationBar navigation,
      TextView tvBoostTime, TextView tvGameName, TextView tvGameMode, TextView tvDelay,
      TextView tvGameNameInfo, TextView tvLoss, TextView tvLossValue, TextView tvNodeTitle,
      AnnouncementTextView announcementText, FrameLayout viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGameBoostActionBig = btnGameBoostActionBig;
    this.btnStopGameBoost = btnStopGameBoost;
    this.gameInfoTopLine = gameInfoTopLine;
    this.ivBg = ivBg;
    this.ivGameIcon = ivGameIcon;
    this.layoutBoostAction = layoutBoostAction;
    this.layoutGameBoostDelay = layoutGameBoostDelay;
    this.layoutGameBoostLoss = layoutGameBoostLoss;
    this.layoutGameInfo = layoutGameInfo;
    this.layoutGameMode = layoutGameMode;
    this.layoutGameNetwork = layoutGameNetwork;
    this.layoutGameNetworkData = layoutGameNetworkData;
    this.layoutGameNetworkWifi = layoutGameNetworkWifi;
    this.layoutGameNodes = layoutGameNodes;
    this.layoutOpenGame = layoutOpenGame;
    this.layoutTips = layoutTips;
    this.navigation = navigation;
    this.tvBoostTime = tvBoostTime;
    this.tvGameName = tvGameName;
    this.tvGameMode = tvGameMode;
    this.tvDelay = tvDelay;
    this.tvGameNameInfo = tvGameNameInfo;
    this.tvLoss = tvLoss;
    this.tvLossValue = tvLossValue;
    this.tvNodeTitle = tvNodeTitle;
    this.announcementText = announcementText;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, so the views update
   * on a later binding pass rather than inside this call.
   */
  public abstract void setBoostRunning(@Nullable Boolean boostRunning);

  @Nullable
  public Boolean getBoostRunning() {
    return mBoostRunning;
  }

  public abstract void setShowLoss(@Nullable Boolean showLoss);

  @Nullable
  public Boolean getShowLoss() {
    return mShowLoss;
  }

  public abstract void setGameInfo(@Nullable GameInfoModel gameInfo);

  @Nullable
  public GameInfoModel getGameInfo() {
    return mGameInfo;
  }

  public abstract void setGameMode(@Nullable String gameMode);

  @Nullable
  public String getGameMode() {
    return mGameMode;
  }

  public abstract void setGameName(@Nullable String gameName);

  @Nullable
  public String getGameName() {
    return mGameName;
  }

  public abstract void setBoostState(@Nullable GameBoostViewModel boostState);

  @Nullable
  public GameBoostViewModel getBoostState() {
    return mBoostState;
  }

  public abstract void setShowDelay(@Nullable Boolean showDelay);

  @Nullable
  public Boolean getShowDelay() {
    return mShowDelay;
  }

  @NonNull
  public static ActivityGameBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Explicit-component form. The non-deprecated overloads route here or to the one below,
    // filling in the default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_boost, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root is attached nowhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_boost, null, false, component);
  }

  /**
   * Binds a view tree of this layout that has already been inflated, instead of inflating a new
   * one.
   */
  public static ActivityGameBoostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBoostBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created for the view; the result is cast to this
    // type.
    return (ActivityGameBoostBinding)bind(component, view, R.layout.activity_game_boost);
  }
}
