/*
 * View binding for the horizontal footer layout, which is inflated directly into a caller's
 * parent. inflate adds the layout's views to that parent and then binds the parent itself, so
 * rootView is the caller's ViewGroup rather than a new view. bind finds the icon and title
 * children by id and throws an exception naming whichever one is missing.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.mine.R;

public final class FooterDetailBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    // views
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final TextView footerTitle;

    public FooterDetailBinding(
            @NonNull View rootView,
            @NonNull ImageView footerIcon,
            @NonNull TextView footerTitle
    ) {
        this.rootView = rootView;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    
    @NonNull
    public static FooterDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException with the message
        // "parent" before any inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent, which is why the children are looked up under parent next.
        inflater.inflate(R.layout.layout_footer_detail_horizontal, parent);
        return bind(parent);
    }

    
    @NonNull
    public static FooterDetailBinding bind(@NonNull View rootView) {
                        // id tracks the latest lookup. If footer_icon is found but footer_title is
                        // not, the exception names footer_title.
                        int id;
                missingId: {
                        id = R.id.footer_icon;
                        ImageView footer_icon = ViewBindings.findChildViewById(rootView, id);
                        if (footer_icon == null) {
                                break missingId;
                            }
                        id = R.id.footer_title;
                        TextView footer_title = ViewBindings.findChildViewById(rootView, id);
                        if (footer_title == null) {
                                break missingId;
                            }
                // No cast is applied, so a root of any View type is accepted.
                return new FooterDetailBinding(rootView, footer_icon, footer_title);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
