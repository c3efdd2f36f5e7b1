/*
 * Holds typed references to the views of the activity_game_lib layout, and offers static ways to
 * get that holder either by inflating the layout or by attaching to a view that already shows it.
 * Each inflate and bind overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload hands the layout id to
 * ViewDataBinding, which builds the concrete subclass. The subclass resolves the views and passes
 * them in through the constructor, so every field is set once and never reassigned.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so callers work only with the view fields while the layout-specific subclass handles
 * view lookup and rebinding.
 */
public abstract class ActivityGameLibBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final ShapeLinearLayout layoutSearch;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final RecyclerView recycleGameLib;

  /**
   * The root of the included layout_game_suggest_hint.
   */
  @NonNull
  public final ShapeLinearLayout layoutGameSuggestHint;

  /**
   * The eight views arrive already resolved from the inflated layout. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ActivityGameLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, ConstraintLayout layoutContent, FrameLayout frameLayout,
      SmartRefreshLayout layoutRefresh, ShapeLinearLayout layoutSearch, NavigationBar navigation,
      RecyclerView recycleGameLib, ShapeLinearLayout layoutGameSuggestHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.layoutContent = layoutContent;
    this.frameLayout = frameLayout;
    this.layoutRefresh = layoutRefresh;
    this.layoutSearch = layoutSearch;
    this.navigation = navigation;
    this.recycleGameLib = recycleGameLib;
    this.layoutGameSuggestHint = layoutGameSuggestHint;
  }

  @NonNull
  public static ActivityGameLibBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was registered process-wide through DataBindingUtil, and
    // it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same forwarding as above, keeping the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true the layout
    // is added to root, and root also supplies layout params.
    return ViewDataBinding.<ActivityGameLibBinding>inflateInternal(inflater, R.layout.activity_game_lib, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout params until the caller adds
    // it somewhere.
    return ViewDataBinding.<ActivityGameLibBinding>inflateInternal(inflater, R.layout.activity_game_lib, null, false, component);
  }

  public static ActivityGameLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameLibBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_game_lib layout.
    return (ActivityGameLibBinding)ViewDataBinding.bind(component, view, R.layout.activity_game_lib);
  }
}
