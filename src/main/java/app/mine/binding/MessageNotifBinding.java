/*
 * Holds typed references to the notification screen's content, title, navigation and subtitle
 * views and the MsgNotifModel bound to them. It offers static factories for
 * R.layout.activity_message_notif; every overload ends in ViewDataBinding, which builds the
 * concrete subclass for that layout. Subclasses implement setItem to store the model and schedule
 * a rebind.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.mine.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.account.model.MsgNotifModel;

public abstract class MessageNotifBinding extends ViewDataBinding {

    @NonNull
    public final HtmlTextView content;
    @NonNull
    public final TextView title;
    @NonNull
    public final NavigationBar navigation;
    @NonNull
    public final TextView subtitle;

    @Bindable
    public MsgNotifModel mItem;
    public MessageNotifBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  HtmlTextView content, TextView title, NavigationBar navigation, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.title = title;
        this.navigation = navigation;
        this.subtitle = subtitle;
    }

    /**
     * Null is accepted; with the shown subclass it leaves the title empty and shows a time of 0.
     */
    public abstract void setItem(@Nullable MsgNotifModel item);

    @Nullable
    public MsgNotifModel getItem() {
        return mItem;
    }


    @NonNull
    public static MessageNotifBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root is added to the parent; otherwise the parent only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static MessageNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_notif, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static MessageNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_notif,null, false, component);
    }

    public static MessageNotifBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageNotifBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_message_notif, because the layout id
        // selects the binding built for it.
        return (MessageNotifBinding)bind(component, view, R.layout.activity_message_notif);
    }
}
