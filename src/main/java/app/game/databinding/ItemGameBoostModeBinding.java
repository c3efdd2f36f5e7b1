/*
 * Exposes the item_game_boost_mode row: an icon ImageView, the ShapeConstraintLayout root and a
 * label TextView, plus one bindable variable, mBoostMode, of type GameTag. setBoostMode is
 * abstract so the subclass can flag and rebind, and getBoostMode returns the field. The inflate
 * and bind overloads all resolve to R.layout.item_game_boost_mode. They use
 * DataBindingUtil.getDefaultComponent() where no component is given.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dorvetor.module.game.R;

import app.node.GameTag;

public abstract class ItemGameBoostModeBinding extends ViewDataBinding {
  @Bindable
  public GameTag mBoostMode;

  @NonNull
  public final ImageView fastIconView;

  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final TextView labelView;

  /**
   * rootLayout is the root view itself, which the subclass passes in from slot 0.
   */
  public ItemGameBoostModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fastIconView, ShapeConstraintLayout rootLayout, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastIconView = fastIconView;
    this.rootLayout = rootLayout;
    this.labelView = labelView;
  }

  @Nullable
  public GameTag getBoostMode() {
    return mBoostMode;
  }

  public abstract void setBoostMode(@Nullable GameTag boostMode);

  @NonNull
  public static ItemGameBoostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_game_boost_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_game_boost_mode, null, false, component);
  }

  /**
   * The view must be the root of item_game_boost_mode. If it already carries a binding, that
   * binding is returned.
   */
  public static ItemGameBoostModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameBoostModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameBoostModeBinding)bind(component, view, R.layout.item_game_boost_mode);
  }
}
