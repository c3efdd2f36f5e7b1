/*
 * Binds the speed-node item layout to final fields on a constraint layout root. It exposes the
 * selection image, a shape relative layout, the ping image, and the name, type and ping texts.
 * inflate creates the layout, optionally attaches it, and delegates to bind. bind resolves six
 * children by id in a fixed order and then either constructs the binding or throws, naming the
 * first absent id. An existing view can go straight to bind.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.dorvetor.module.speed.R;

public final class SpeedNodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  @NonNull
  public final ShapeRelativeLayout ivMux;

  @NonNull
  public final ImageView ivPingTime;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvNodeType;

  @NonNull
  public final TextView tvPingTime;

  public SpeedNodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chooseImg,
      @NonNull ShapeRelativeLayout ivMux, @NonNull ImageView ivPingTime,
      @NonNull TextView tvNodeName, @NonNull TextView tvNodeType, @NonNull TextView tvPingTime) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.ivMux = ivMux;
    this.ivPingTime = ivPingTime;
    this.tvNodeName = tvNodeName;
    this.tvNodeType = tvNodeType;
    this.tvPingTime = tvPingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so a false attachToParent
    // leaves the root detached.
    View root = inflater.inflate(R.layout.item_speed_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedNodeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // With six lookups, a missing tv_node_type, say, is reported only after the first four
    // succeed, and tv_ping_time is never searched.
    missingId: {
      id = R.id.choose_img;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.iv_mux;
      // findChildViewById returns a generic type, so if the view in the layout is of another
      // class, the failure is a ClassCastException at this assignment rather than a null.
      ShapeRelativeLayout ivMux = ViewBindings.findChildViewById(rootView, id);
      if (ivMux == null) {
        break missingId;
      }

      id = R.id.iv_ping_time;
      ImageView ivPingTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPingTime == null) {
        break missingId;
      }

      id = R.id.tv_node_name;
      TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tv_node_type;
      TextView tvNodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeType == null) {
        break missingId;
      }

      id = R.id.tv_ping_time;
      TextView tvPingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPingTime == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; otherwise this cast throws.
      return new SpeedNodeBinding((ConstraintLayout) rootView, chooseImg, ivMux, ivPingTime,
          tvNodeName, tvNodeType, tvPingTime);
    }
    // id still holds the failed lookup's id, so the resource name identifies that view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
