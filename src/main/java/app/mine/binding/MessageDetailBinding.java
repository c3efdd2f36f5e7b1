/*
 * Abstract data binding for the message detail layout, which has one model variable and four
 * views: HTML content, title, navigation bar and date. The model is held in a @Bindable field and
 * read through getModel. setModel is abstract, so a concrete subclass decides how storing the
 * model leads to a rebind. The static inflate and bind overloads all resolve to ViewDataBinding
 * calls with R.layout.activity_message_detail, using the default component when none is given.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.model.MessageModel;

import com.dorvetor.module.mine.R;

public abstract class MessageDetailBinding extends ViewDataBinding {

    // variables
    @Bindable
    public MessageModel mModel;

    public MessageDetailBinding(Object bindingComponent, View root, int localFieldCount
        , org.sufficientlysecure.htmltextview.HtmlTextView content
        , android.widget.TextView title
        , com.app.kits.view.navigation.NavigationBar navigation
        , android.widget.TextView date
        ) {
        // The superclass receives the local field count before the four view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        // views
          this.content = content;
          this.title = title;
          this.navigation = navigation;
          this.date = date;
    }

    public abstract void setModel(@Nullable MessageModel model);
    @Nullable
    public MessageModel getModel() {
        // Returns the field directly. It is null until a model has been stored.
        return mModel;
    }

    // inflate
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for activity_message_detail is of this type.
        return (MessageDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MessageDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, null, false, bindingComponent);
    }
    // bind
    public static MessageDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing activity_message_detail tree rather than inflating a new one.
        return (MessageDetailBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.activity_message_detail);
    }


    @NonNull
    public final org.sufficientlysecure.htmltextview.HtmlTextView content;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.app.kits.view.navigation.NavigationBar navigation;
    @NonNull
    public final android.widget.TextView date;
}
