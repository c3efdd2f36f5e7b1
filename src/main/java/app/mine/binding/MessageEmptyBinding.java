/*
 * View binding for the message empty-state layout. inflate builds layout_msg_empty, optionally
 * adds it to a parent, and gives the new root to bind. bind finds the image and text children by
 * id and holds them with the root. bind may also be called on a tree inflated elsewhere, and it
 * throws naming the first child it cannot find.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.mine.R;

public final class MessageEmptyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    // views
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView noDataText;

    public MessageEmptyBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView emptyIcon,
            @NonNull TextView noDataText
    ) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.noDataText = noDataText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    
    @NonNull
    public static MessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MessageEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent provide layout params while keeping the
        // new view as the root that bind receives. Adding it to the parent is done in a separate
        // step below.
        final View root = inflater.inflate(R.layout.layout_msg_empty, parent, false);
        // With attachToParent true, parent must not be null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    @NonNull
    public static MessageEmptyBinding bind(@NonNull View rootView) {
                        // id keeps the latest lookup's id. For example, if iv_empty exists and
                        // no_data_text does not, the exception reports no_data_text's resource
                        // name.
                        int id;
                missingId: {
                        id = R.id.iv_empty;
                        ImageView iv_empty = ViewBindings.findChildViewById(rootView, id);
                        if (iv_empty == null) {
                                break missingId;
                            }
                        id = R.id.no_data_text;
                        TextView no_data_text = ViewBindings.findChildViewById(rootView, id);
                        if (no_data_text == null) {
                                break missingId;
                            }
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new MessageEmptyBinding((LinearLayout)rootView, iv_empty, no_data_text);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
