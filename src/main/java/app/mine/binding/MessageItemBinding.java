/*
 * Holds typed references to the four views of the message item layout and the MessageModel bound
 * to them, and offers static factories that inflate that layout or attach to a view already built
 * from it. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.message_item_layout, so the data binding library picks the concrete subclass registered
 * for that layout. Subclasses implement setItem to store the model and schedule a rebind.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.dorvetor.module.mine.R;

import app.account.model.MessageModel;

public abstract class MessageItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView indicator;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapeView shape;

    @Bindable
    public MessageModel mItem;
    public MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView indicator, TextView title, TextView subtitle, ShapeView shape) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.title = title;
        this.subtitle = subtitle;
        this.shape = shape;
    }

    /**
     * Null is accepted; with the shown subclass, a null item makes the next rebind push a zero
     * time, a null subtitle and type and status 0.
     */
    public abstract void setItem(@Nullable MessageModel item);

    @Nullable
    public MessageModel getItem() {
        return mItem;
    }


    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view itself; uses
        // the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to the given parent; with false the
        // parent only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_item_layout, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_item_layout,null, false, component);
    }

    public static MessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to come from message_item_layout, since the layout id decides which binding
        // the library builds for it.
        return (MessageItemBinding)bind(component, view, R.layout.message_item_layout);
    }
}
