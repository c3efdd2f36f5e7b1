/*
 * Exposes the five id-bearing views of the fragment_game layout as final fields and offers static
 * inflate and bind entry points. Every inflate overload funnels into inflateInternal with
 * R.layout.fragment_game. Both bind overloads reach the base bind for that same layout, so the
 * concrete subclass decides how the views are found. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.game.R;
import com.dorvetor.module.game.ui.view.BoostingWindowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final BoostingWindowView layoutBoostWindow;

  @NonNull
  public final LinearLayout bottomWindow;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView recycleGame;

  /**
   * Only stores the views, which the subclass passes in already cast from its slot array. The
   * subclass passes 0 for _localFieldCount, so no observable fields are tracked. Two of the
   * arguments share no type, but keep the order: it must match the field order.
   */
  public FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoostingWindowView layoutBoostWindow, LinearLayout bottomWindow, SmartRefreshLayout refreshLayout,
      NavigationBar navigationBar, RecyclerView recycleGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBoostWindow = layoutBoostWindow;
    this.bottomWindow = bottomWindow;
    this.refreshLayout = refreshLayout;
    this.navigationBar = navigationBar;
    this.recycleGame = recycleGame;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params, and the
    // view comes back unattached.
    return inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_game, null, false, component);
  }

  public static FragmentGameBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_game layout. If the view already carries a binding,
    // that binding is returned instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGameBinding)bind(component, view, R.layout.fragment_game);
  }
}
