/*
 * View binding for the coupon dialog layout: a CardView root with one button and five text views.
 * inflate goes through inflateWithParent, which inflates without attaching, optionally adds the
 * view to the parent, and then calls bind. bind looks up every child by id and fails fast with a
 * NullPointerException naming the first id it cannot find. As a result, a layout edit that removes
 * or renames one of these ids breaks at bind time.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.vip.R;

public final class DialogCdkBinding implements ViewBinding {
    /**
     * The root view itself; getRoot returns it.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ShapeButton btnOk;

    @NonNull
    public final TextView tvCouponCount;

    @NonNull
    public final TextView tvCouponDuration;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvDurationUnit;

    @NonNull
    public final TextView tvX;

    public DialogCdkBinding(@NonNull CardView rootView, @NonNull ShapeButton btnOk,
            @NonNull TextView tvCouponCount, @NonNull TextView tvCouponDuration, @NonNull TextView tvCouponTitle,
            @NonNull TextView tvDurationUnit, @NonNull TextView tvX) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvCouponCount = tvCouponCount;
        this.tvCouponDuration = tvCouponDuration;
        this.tvCouponTitle = tvCouponTitle;
        this.tvDurationUnit = tvDurationUnit;
        this.tvX = tvX;
    }

    @NonNull
    public static DialogCdkBinding bind(@NonNull View view) {
        // id always holds the id of the latest lookup, so when a lookup returns null the error
        // names that view. Example: if btn_ok and tv_coupon_count are found but tv_coupon_duration
        // is not, id is tv_coupon_duration and the message names it.
        int id = R.id.btn_ok;
        ShapeButton btnOk = (ShapeButton) ViewBindings.findChildViewById(view, id);
        if (btnOk != null) {
            id = R.id.tv_coupon_count;
            TextView tvCouponCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCouponCount != null) {
                id = R.id.tv_coupon_duration;
                TextView tvCouponDuration = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvCouponDuration != null) {
                    id = R.id.tv_coupon_title;
                    TextView tvCouponTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvCouponTitle != null) {
                        id = R.id.tv_duration_unit;
                        TextView tvDurationUnit = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvDurationUnit != null) {
                            id = R.id.tv_x;
                            TextView tvX = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvX != null) {
                                // The root is cast to CardView, so a layout whose root has another
                                // type throws ClassCastException here.
                                return new DialogCdkBinding((CardView)view, btnOk, tvCouponCount, tvCouponDuration,
                                        tvCouponTitle, tvDurationUnit, tvX);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package-qualified name for the message.
        String resourceName = view.getResources().getResourceName(id);
        String str = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(str);
    }

    @NonNull
    public static DialogCdkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout parameters and is not attached.
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DialogCdkBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters; the
        // view is added below instead. When attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.dialog_cdk, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
