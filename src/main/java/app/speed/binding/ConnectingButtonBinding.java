/*
 * Binds the connecting-button layout's animation view, speed switch and status text to final
 * fields on a constraint layout root. Each inflate overload ends in bind. bind looks the three
 * views up by id in order and either returns the binding or throws a NullPointerException naming
 * the first missing id.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetor.module.speed.R;
import com.dorvetor.module.speed.view.SpeedSwitch;

public final class ConnectingButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieSwitch;

  @NonNull
  public final SpeedSwitch speedSwitch;

  @NonNull
  public final TextView tvStatus;

  public ConnectingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieSwitch, @NonNull SpeedSwitch speedSwitch,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.lottieSwitch = lottieSwitch;
    this.speedSwitch = speedSwitch;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params. addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.layout_connecting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectingButtonBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // The block is left at the first null lookup, and control falls to the throw with id set to
    // that view's id. For example, if lottie_switch is found but speed_switch is missing, the
    // message names speed_switch and tv_status is never searched.
    missingId: {
      id = R.id.lottie_switch;
      LottieAnimationView lottieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lottieSwitch == null) {
        break missingId;
      }

      id = R.id.speed_switch;
      SpeedSwitch speedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speedSwitch == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ConnectingButtonBinding((ConstraintLayout) rootView, lottieSwitch, speedSwitch,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
