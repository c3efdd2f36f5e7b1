/*
 * Abstract data binding for the device manager layout, holding its refresh layout, navigation bar
 * and device list as public final fields. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_device_manager,
 * and casts the returned binding to this type. When no component is passed, DataBindingUtil's
 * default component is used. A subclass supplies the mapped views through the constructor and does
 * the rebinding.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.mine.R;

public abstract class DeviceManagerBinding extends ViewDataBinding {

    public DeviceManagerBinding(Object bindingComponent, View root, int localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout layoutRefresh
        , com.app.kits.view.navigation.NavigationBar navigation
        , androidx.recyclerview.widget.RecyclerView recycleDevices
        ) {
        // The superclass receives the local field count first, and the view fields are assigned
        // only after it returns.
        super(bindingComponent, root, localFieldCount);
        // views
          this.refreshLayout = layoutRefresh;
          this.navigation = navigation;
          this.recyclerView = recycleDevices;
    }


    // inflate
    @NonNull
    public static DeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload with the default component, so the layout is
        // inflated without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns whatever binding the registered mapper
        // creates for it; the cast assumes that binding is this type.
        return (DeviceManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_manager, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DeviceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DeviceManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_manager, null, false, bindingComponent);
    }
    // bind
    public static DeviceManagerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree already inflated from activity_device_manager instead of inflating a
        // new one.
        return (DeviceManagerBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.activity_device_manager);
    }


    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.app.kits.view.navigation.NavigationBar navigation;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
}
