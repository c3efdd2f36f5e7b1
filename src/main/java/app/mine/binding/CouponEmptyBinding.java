/*
 * View binding for the coupon empty-state layout. inflate builds the layout_coupon_empty view
 * tree, optionally adds it to a parent, and passes its root to bind. bind finds the image and text
 * children by id and wraps them, together with the root, in an immutable holder. bind can also be
 * called directly on a tree inflated elsewhere, and it throws if either child is absent.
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

public final class CouponEmptyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    // views
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView noDataText;

    public CouponEmptyBinding(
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
    public static CouponEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CouponEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // without adding the view. Attaching is done separately below, so the inflated root, not
        // the parent, is what bind receives.
        final View root = inflater.inflate(R.layout.layout_coupon_empty, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    @NonNull
    public static CouponEmptyBinding bind(@NonNull View rootView) {
                        // id always holds the id of the latest lookup, so a break out of the
                        // labeled block leaves the missing child's id for the exception. For
                        // example, if iv_empty is found but no_data_text is not, the message ends
                        // with no_data_text's resource name.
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
                // The cast requires the bound tree's root to be a LinearLayout; any other root
                // type fails here with ClassCastException.
                return new CouponEmptyBinding((LinearLayout)rootView, iv_empty, no_data_text);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
