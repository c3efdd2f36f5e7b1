/*
 * Typed references to the dialog_game_node views: a refresh container with a loading spinner and
 * an image, and a node list. Static entry points either inflate the layout or attach to a view
 * that already shows it. Overloads without a component argument pass DataBindingUtil's default
 * component through to ViewDataBinding. ViewDataBinding creates the concrete subclass, which
 * resolves the four views and passes them to the constructor.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.game.R;

public abstract class DialogGameNodeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout layoutRefresh;

  @NonNull
  public final RecyclerView recycleGameNode;

  @NonNull
  public final ProgressBar refreshLoading;

  @NonNull
  public final ImageView refreshNo;

  public DialogGameNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout layoutRefresh, RecyclerView recycleGameNode, ProgressBar refreshLoading,
      ImageView refreshNo) {
    // The local field count goes straight to ViewDataBinding; the views are stored once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.recycleGameNode = recycleGameNode;
    this.refreshLoading = refreshLoading;
    this.refreshNo = refreshNo;
  }

  @NonNull
  public static DialogGameNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; root also supplies layout params.
    return ViewDataBinding.<DialogGameNodeBinding>inflateInternal(inflater, R.layout.dialog_game_node, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root carries no parent layout params.
    return ViewDataBinding.<DialogGameNodeBinding>inflateInternal(inflater, R.layout.dialog_game_node, null, false, component);
  }

  public static DialogGameNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_game_node layout.
    return (DialogGameNodeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_game_node);
  }
}
