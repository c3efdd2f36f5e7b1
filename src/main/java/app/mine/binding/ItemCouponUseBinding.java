/*
 * Gives direct access to the four text views inside one item_coupon_use row, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each child by id and either returns a binding holding them all or throws naming the first id it
 * could not find.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.mine.R;

public final class ItemCouponUseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponDes;

  @NonNull
  public final TextView tvCouponDuration;

  @NonNull
  public final TextView tvCouponUseTime;

  @NonNull
  public final TextView tvUseType;

  public ItemCouponUseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCouponDes,
      @NonNull TextView tvCouponDuration, @NonNull TextView tvCouponUseTime,
      @NonNull TextView tvUseType) {
    this.rootView = rootView;
    this.tvCouponDes = tvCouponDes;
    this.tvCouponDuration = tvCouponDuration;
    this.tvCouponUseTime = tvCouponUseTime;
    this.tvUseType = tvUseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view is added below only when asked; a true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_coupon_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponUseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still names the view that was missing.
    missingId: {
      id = R.id.tv_coupon_des;
      TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = R.id.tv_coupon_duration;
      TextView tvCouponDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDuration == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_time;
      TextView tvCouponUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUseTime == null) {
        break missingId;
      }

      id = R.id.tv_use_type;
      TextView tvUseType = ViewBindings.findChildViewById(rootView, id);
      if (tvUseType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCouponUseBinding((LinearLayout) rootView, tvCouponDes, tvCouponDuration,
          tvCouponUseTime, tvUseType);
    }
    // Turns the numeric id into its resource name for the message; lookups stop at the first
    // missing view, so only one id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
