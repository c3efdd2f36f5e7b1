/*
 * Typed holder for the dialog_game_boost views plus one bindable GameInfoModel, with static entry
 * points that inflate the layout or attach to an existing view. Overloads without a component
 * argument pass DataBindingUtil's default component on to ViewDataBinding, which creates the
 * concrete subclass. That subclass implements setItem and turns the stored item into the icon and
 * name shown in the dialog.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dorvetor.module.game.R;

import app.node.GameInfoModel;

public abstract class DialogGameBoostBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Assigning mItem directly rather than through setItem marks nothing dirty, so the views keep
   * showing the old item.
   */
  @Bindable
  public GameInfoModel mItem;

  public DialogGameBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerProgressBar progressBar, ImageView imageView, TextView tvName, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind; the views change later, in
   * executeBindings, not during this call.
   */
  public abstract void setItem(@Nullable GameInfoModel item);

  @Nullable
  public GameInfoModel getItem() {
    return mItem;
  }

  @NonNull
  public static DialogGameBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog root is added to root; root also supplies its layout
    // params.
    return ViewDataBinding.<DialogGameBoostBinding>inflateInternal(inflater, R.layout.dialog_game_boost, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root carries no parent layout params.
    return ViewDataBinding.<DialogGameBoostBinding>inflateInternal(inflater, R.layout.dialog_game_boost, null, false, component);
  }

  public static DialogGameBoostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameBoostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_game_boost layout.
    return (DialogGameBoostBinding)ViewDataBinding.bind(component, view, R.layout.dialog_game_boost);
  }
}
