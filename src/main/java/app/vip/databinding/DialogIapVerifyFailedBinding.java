/*
 * View binding for the verification-failed dialog layout: a ShapeLinearLayout root holding three
 * button texts and a content text. inflate delegates to inflateWithParent, which inflates,
 * optionally attaches the view to a parent, and then calls bind. bind resolves the four children
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.vip.R;

public final class DialogIapVerifyFailedBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConsult;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final TextView tvContent;

    public DialogIapVerifyFailedBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConsult, @NonNull TextView btnRetry, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConsult = btnConsult;
        this.btnRetry = btnRetry;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogIapVerifyFailedBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so the failure message names the missing view. Example:
        // if btn_cancel is found but btn_consult is not, id is btn_consult and the message names
        // it.
        int id = R.id.btn_cancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btn_consult;
            TextView btnConsult = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnConsult != null) {
                id = R.id.btn_retry;
                TextView btnRetry = (TextView) ViewBindings.findChildViewById(view, id);
                if (btnRetry != null) {
                    id = R.id.tv_content;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvContent != null) {
                        // The root must be a ShapeLinearLayout or this cast throws
                        // ClassCastException.
                        return new DialogIapVerifyFailedBinding((ShapeLinearLayout)view, btnCancel, btnConsult,
                                btnRetry, tvContent);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        String str = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(str);
    }

    @NonNull
    public static DialogIapVerifyFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DialogIapVerifyFailedBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; when attachToParent is true it is added below,
        // which requires a non-null parent.
        View view = inflater.inflate(R.layout.dialog_iap_verify_failed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.rootView;
    }
}
