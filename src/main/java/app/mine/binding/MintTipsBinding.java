/*
 * View binding for the mint tips layout, whose root is a ShapeLinearLayout holding one
 * ShapeButton. inflate builds layout_mint_tips, optionally adds it to a parent, and binds the new
 * root. bind finds the button by id and throws with its resource name when it is absent.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.mine.R;

public final class MintTipsBinding implements ViewBinding {

    @NonNull
    public final ShapeLinearLayout rootView;

    // views
    @NonNull
    public final ShapeButton fixButton;

    public MintTipsBinding(
            @NonNull ShapeLinearLayout rootView,
            @NonNull ShapeButton fixButton
    ) {
        this.rootView = rootView;
        this.fixButton = fixButton;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.rootView;
    }

    
    @NonNull
    public static MintTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MintTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent provide layout params while
        // the new view stays the root passed to bind.
        final View root = inflater.inflate(R.layout.layout_mint_tips, parent, false);
        // parent must be non-null when this flag is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    @NonNull
    public static MintTipsBinding bind(@NonNull View rootView) {
                        int id;
                missingId: {
                        // With a single lookup, the exception can only name btn_fix.
                        id = R.id.btn_fix;
                        ShapeButton btn_fix = ViewBindings.findChildViewById(rootView, id);
                        if (btn_fix == null) {
                                break missingId;
                            }
                // The root must be a ShapeLinearLayout, or the cast throws ClassCastException.
                return new MintTipsBinding((ShapeLinearLayout)rootView, btn_fix);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
