/*
 * Gives typed access to the dialog_vip_order_check layout: a CardView root holding two buttons and
 * a hint text. inflate builds the tree detached, adds it to the parent only when asked, and then
 * runs bind. bind resolves btn_cancel, btn_ok and tv_delete_hint in that order. The first missing
 * view stops the search and becomes a NullPointerException naming its resource, so a layout that
 * lacks several ids reports only the first.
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

public final class DialogVipOrderCheckBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final TextView tvDeleteHint;

    public DialogVipOrderCheckBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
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
    public static DialogVipOrderCheckBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it still identifies the
        // view that failed. getResourceName then turns that number into a readable name for the
        // message.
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

            // The root must itself be a CardView; any other view type makes this cast throw
            // ClassCastException instead of the missing-view exception.
            return new DialogVipOrderCheckBinding((CardView) rootView, btnCancel, btnOk,
                    tvDeleteHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVipOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching happens separately
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_vip_order_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipOrderCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view is neither attached nor given
        // layout params.
        return inflate(inflater, null, false);
    }
}
