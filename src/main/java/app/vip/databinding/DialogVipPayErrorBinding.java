/*
 * Binds the dialog_vip_pay_error layout, whose CardView root holds a cancel button, an ok button
 * and a hint text, into typed fields. The views and ids are the same three that
 * DialogVipOrderCheckBinding uses; only the inflated layout differs. inflate creates the tree
 * without attaching, optionally adds it to the parent, and passes it to bind. bind checks each id
 * in turn and throws for the first one not found.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.vip.R;

public final class DialogVipPayErrorBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final TextView tvDeleteHint;

    public DialogVipPayErrorBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
            @NonNull Button btnOk, @NonNull TextView tvDeleteHint) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvDeleteHint = tvDeleteHint;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipPayErrorBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id first, so the break path can name the view that was missing.
        // On success the block returns and the exception below is never reached.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_delete_hint;
            TextView tvDeleteHint = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteHint == null) {
                break missingId;
            }

            // The cast requires the root to be a CardView. Passing the root of another layout
            // fails here with ClassCastException if the lookups have all succeeded.
            return new DialogVipPayErrorBinding((CardView) rootView, btnCancel, btnOk,
                    tvDeleteHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVipPayErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attach flag keeps the inflater from adding the root. When attachToParent is
        // true, addView does it instead, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_vip_pay_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipPayErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached tree with no layout params from any container.
        return inflate(inflater, null, false);
    }
}
