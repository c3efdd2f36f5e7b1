/*
 * Exposes the item_game row: one view field, tvAddedFlag, and one bindable variable, mGame, of
 * type GameInfoModel. setGame is abstract so the subclass can mark the binding dirty and schedule
 * a rebind, and getGame just returns the field. The static inflate and bind overloads all resolve
 * to R.layout.item_game. Those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.game.R;

import app.node.GameInfoModel;

public abstract class ItemGameBinding extends ViewDataBinding {
  @Bindable
  public GameInfoModel mGame;

  @NonNull
  public final ShapeTextView tvAddedFlag;

  public ItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvAddedFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddedFlag = tvAddedFlag;
  }

  @Nullable
  public GameInfoModel getGame() {
    return mGame;
  }

  public abstract void setGame(@Nullable GameInfoModel game);

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_game, null, false, component);
  }

  /**
   * The view must be the root of an item_game layout. A view that is already bound returns its
   * existing binding.
   */
  public static ItemGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameBinding)bind(component, view, R.layout.item_game);
  }
}
