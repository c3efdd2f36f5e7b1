/*
 * Declares the typed view references for the order detail layout, plus the static entry points
 * that bind an existing view or inflate the layout. Each non-deprecated entry point forwards to a
 * deprecated variant with the default binding component. Those variants call into ViewDataBinding
 * with the activity_order_detail layout id and cast the result to this type.
 */
package app.vip.databinding;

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
import com.dorvetor.module.vip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final NavigationBar navigation;

    @NonNull
    public final RecyclerView recycleOrder;

    /**
     * Receives views that the subclass has already looked up; localFieldCount is the number of
     * observable fields the binding tracks.
     */
    public ActivityOrderDetailBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layoutContent,
            SmartRefreshLayout layoutRefresh, NavigationBar navigation, RecyclerView recycleOrder) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContent = layoutContent;
        this.layoutRefresh = layoutRefresh;
        this.navigation = navigation;
        this.recycleOrder = recycleOrder;
    }

    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderDetailBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailBinding inflateWithParentAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent decides whether the inflated root is added to parent. A parent can also
        // be passed only to supply layout parameters.
        return (ActivityOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root gets no parent layout parameters.
        return (ActivityOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
    }
}
