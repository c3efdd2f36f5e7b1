/*
 * Gives typed access to the system message screen's content frame, refresh layout, message list
 * and navigation bar, with static factories for R.layout.activity_sys_msg. It declares no bindable
 * variables, so callers work with the views directly, for example by filling the RecyclerView.
 * Every inflate and bind overload ends in ViewDataBinding, which builds the concrete subclass
 * registered for this layout.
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

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SysMsgBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final NavigationBar navigation;

    /**
     * Parameter order differs from the layout's slot order; the subclass maps each slot to its
     * parameter.
     */
    public SysMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            FrameLayout contentLayout, SmartRefreshLayout refreshLayout, RecyclerView messageList, NavigationBar navigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.messageList = messageList;
        this.navigation = navigation;
    }


    @NonNull
    public static SysMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component; the caller attaches the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root is added to the parent; otherwise the parent only gives
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static SysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument chooses the binding adapters; the overloads without it pass the
        // default one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sys_msg, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static SysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sys_msg,null, false, component);
    }

    public static SysMsgBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from activity_sys_msg.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SysMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the view's layout, because it selects the binding the library
        // builds.
        return (SysMsgBinding)bind(component, view, R.layout.activity_sys_msg);
    }
}
