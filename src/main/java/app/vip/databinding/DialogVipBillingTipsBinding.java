/*
 * Binds the dialog_vip_billing_tips layout into three typed references: a ShapeLinearLayout root
 * holding a button and a text view. inflate always inflates without attaching, adds the root to
 * the parent itself when asked, and then hands it to bind. bind looks up each child by id and
 * throws if one is absent. The result is a plain ViewBinding with no observers and no rebind step.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.vip.R;

public final class DialogVipBillingTipsBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final TextView tvContent;

    public DialogVipBillingTipsBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull Button btnOk, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipBillingTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out of this block therefore leaves
        // id naming the first view that was not found, and the resource name is looked up only on
        // that path.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ShapeLinearLayout, for
            // example when bind is given a view from another layout.
            return new DialogVipBillingTipsBinding((ShapeLinearLayout) rootView, btnOk, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVipBillingTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but with a parent still applies the parent's layout
        // params. addView then does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_vip_billing_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipBillingTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout params until the caller adds it somewhere, for
        // example as a dialog's content.
        return inflate(inflater, null, false);
    }
}
