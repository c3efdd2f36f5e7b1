/*
 * Exposes the item_game_node row's four id-bearing views, two ImageViews and two TextViews, and
 * has no bindable variable. All inflate overloads resolve to R.layout.item_game_node through
 * inflateInternal. Both bind overloads reach the base bind for the same layout. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

public abstract class ItemGameNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageView pingIcon;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final TextView tvPingTime;

  /**
   * The argument order is chooseImage, pingIcon, nodeName, tvPingTime. The subclass fills them from
   * slots 4, 2, 1 and 3.
   */
  public ItemGameNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chooseImage, ImageView pingIcon, TextView nodeName, TextView tvPingTime) {
    // The views are kept as final fields exactly as passed. Two pairs share a type, so swapping
    // arguments compiles but mislabels the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseImage = chooseImage;
    this.pingIcon = pingIcon;
    this.nodeName = nodeName;
    this.tvPingTime = tvPingTime;
  }

  @NonNull
  public static ItemGameNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only contributes layout params.
    return inflateInternal(inflater, R.layout.item_game_node, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_game_node, null, false, component);
  }

  public static ItemGameNodeBinding bind(@NonNull View view) {
    // The view must be the root of item_game_node. A view that already carries a binding yields
    // that binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameNodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameNodeBinding)bind(component, view, R.layout.item_game_node);
  }
}
