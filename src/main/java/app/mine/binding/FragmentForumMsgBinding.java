/*
 * Declares the data-binding class for the fragment_forum_msg layout. It holds a
 * SmartRefreshLayout, a content FrameLayout and a RecyclerView for a message list, and it has no
 * bindable variables. The inflate and bind overloads pair up: each one without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin calls inflateInternal or
 * ViewDataBinding.bind with the layout id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetor.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentForumMsgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView messageRecyclerView;

  public FragmentForumMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContent, SmartRefreshLayout layoutRefresh,
      RecyclerView messageRecyclerView) {
    // FragmentForumMsgBindingImpl passes 0 here because nothing observable is bound in this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutRefresh = layoutRefresh;
    this.messageRecyclerView = messageRecyclerView;
  }

  @NonNull
  public static FragmentForumMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForumMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and attachToRoot decides whether the inflated view
    // joins it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forum_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForumMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForumMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forum_msg, null, false, component);
  }

  public static FragmentForumMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_forum_msg.
    return (FragmentForumMsgBinding)ViewDataBinding.bind(component, view, R.layout.fragment_forum_msg);
  }
}
