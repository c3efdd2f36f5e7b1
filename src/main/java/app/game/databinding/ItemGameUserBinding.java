/*
 * Declares the item_game_user row binding: nine final view fields and the bindable mGame. The
 * constructor only stores views that a subclass has cast from its slot array. getGame returns the
 * field, and setGame is abstract for the subclass to flag and rebind. Every inflate overload ends
 * in inflateInternal with R.layout.item_game_user, and both bind overloads reach the base bind for
 * that layout. Both take DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.game.R;

import app.node.GameInfoModel;

/**
 * Binding for R.layout.item_game_user. It exposes nine views and one variable, game.
 */
public abstract class ItemGameUserBinding extends ViewDataBinding {
  @Bindable
  public GameInfoModel mGame;

  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final TextView timeView;

  /**
   * The boost button; nameView is its label.
   */
  @NonNull
  public final ShapeLinearLayout actionSpeed;

  @NonNull
  public final FrameLayout layoutDelete;

  /**
   * Arguments must follow the field order. Two ShapeLinearLayouts, two FrameLayouts and three
   * TextViews share types, so swapping any of them compiles but mislabels the views.
   */
  public ItemGameUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout rootLayout, ImageView imageView, FrameLayout frameContainer,
      LinearLayout infoContainer, TextView nameView, TextView levelView, TextView timeView,
      ShapeLinearLayout actionSpeed, FrameLayout layoutDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.infoContainer = infoContainer;
    this.nameView = nameView;
    this.levelView = levelView;
    this.timeView = timeView;
    this.actionSpeed = actionSpeed;
    this.layoutDelete = layoutDelete;
  }

  @Nullable
  public GameInfoModel getGame() {
    return mGame;
  }

  public abstract void setGame(@Nullable GameInfoModel game);

  @NonNull
  public static ItemGameUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, and the binding is still returned.
    return inflateInternal(inflater, R.layout.item_game_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_game_user, null, false, component);
  }

  public static ItemGameUserBinding bind(@NonNull View view) {
    // The view must be the root of item_game_user. A view that is already bound returns its
    // existing binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for item_game_user being an ItemGameUserBinding.
    return (ItemGameUserBinding)bind(component, view, R.layout.item_game_user);
  }
}
