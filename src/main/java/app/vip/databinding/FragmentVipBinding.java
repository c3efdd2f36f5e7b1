/*
 * Wraps the fragment_vip layout, a ConstraintLayout root containing a FrameLayout container and a
 * WebView, as typed fields. inflate inflates the layout detached, attaches it to the parent only
 * on request, and then calls bind. bind finds layout_container and then web_container by id. If
 * either is missing, bind throws a NullPointerException carrying the resource name of the first
 * one not found, so a successful return means both fields are non-null.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.vip.R;

public final class FragmentVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout layoutContainer;
    @NonNull
    public final WebView webContainer;

    public FragmentVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout layoutContainer, @NonNull WebView webContainer) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipBinding bind(@NonNull View rootView) {
        int id;
        // The id is set before each search so that leaving the block early keeps the id of the
        // missing view for the message.
        missingId: {
            id = R.id.layout_container;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.web_container;
            WebView webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException here.
            return new FragmentVipBinding((ConstraintLayout) rootView, layoutContainer,
                    webContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root the parent's layout
        // params. The later addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the tree is detached and has no layout params.
        return inflate(inflater, null, false);
    }
}
