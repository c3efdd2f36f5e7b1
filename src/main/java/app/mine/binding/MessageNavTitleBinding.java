/*
 * View binding for the message navigation title layout, a FrameLayout holding one sliding tab
 * strip. inflate builds layout_msg_nav_title, optionally adds it to a parent, and binds the new
 * root. bind finds the tab layout by id and throws with its resource name if it is absent.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetor.module.mine.R;

public final class MessageNavTitleBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    // views
    @NonNull
    public final SlidingTabLayout tabLayout;

    public MessageNavTitleBinding(
            @NonNull FrameLayout rootView,
            @NonNull SlidingTabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    
    @NonNull
    public static MessageNavTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MessageNavTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent provide layout params while
        // the new view stays the root passed to bind.
        final View root = inflater.inflate(R.layout.layout_msg_nav_title, parent, false);
        // A true flag requires a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    @NonNull
    public static MessageNavTitleBinding bind(@NonNull View rootView) {
                        int id;
                missingId: {
                        // Only one lookup happens, so a missing view always means tab_layout_msg,
                        // and the exception names it.
                        id = R.id.tab_layout_msg;
                        SlidingTabLayout tab_layout_msg = ViewBindings.findChildViewById(rootView, id);
                        if (tab_layout_msg == null) {
                                break missingId;
                            }
                // The root must be a FrameLayout, or this cast throws ClassCastException.
                return new MessageNavTitleBinding((FrameLayout)rootView, tab_layout_msg);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
