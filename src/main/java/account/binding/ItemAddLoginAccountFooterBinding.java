/*
 * Provides a view binding for a footer item whose layout is only a root view with no children held
 * in fields. inflate creates that view and bind wraps it.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.account.R;

public final class ItemAddLoginAccountFooterBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout root;

    public ItemAddLoginAccountFooterBinding(@NonNull ShapeLinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAddLoginAccountFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddLoginAccountFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false so that the root view itself, not the
        // parent, comes back and is passed to bind; it is added to parent afterwards only when
        // asked.
        View root = inflater.inflate(R.layout.item_add_login_account_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddLoginAccountFooterBinding bind(@NonNull View rootView) {
        // A null view fails at once with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemAddLoginAccountFooterBinding((ShapeLinearLayout) rootView);
    }
}
