/*
 * Abstract data binding for the message screen layout, exposing its navigation bar and view pager.
 * Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_message, and casts the result to this type.
 * DataBindingUtil's default component is used when the caller passes none. A concrete subclass
 * maps the views and supplies them through the constructor.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.mine.R;

public abstract class MessageBinding extends ViewDataBinding {

    public MessageBinding(Object bindingComponent, View root, int localFieldCount
        , com.app.kits.view.navigation.NavigationBar navigation
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // The superclass gets the local field count before the two view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        // views
          this.navigation = navigation;
          this.viewPager = viewPager;
    }


    // inflate
    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, through the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are passed through unchanged. With attachToRoot false, a non-null
        // root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for activity_message is of this type.
        return (MessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_message, null, false, bindingComponent);
    }
    // bind
    public static MessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated activity_message tree instead of inflating a new one.
        return (MessageBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.activity_message);
    }


    @NonNull
    public final com.app.kits.view.navigation.NavigationBar navigation;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
}
