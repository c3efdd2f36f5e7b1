/*
 * Holds typed references to the light-mode dialog's LinearLayout root, its mode-switch frame and
 * its RecyclerView. The inflate overloads build dialog_speed_light_mode and pass it to bind. bind
 * requires both children, looked up in that order, and requires the root to be a LinearLayout.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.dorvetor.module.speed.R;

public final class LightModeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeFrameLayout layoutModeSwitch;

  @NonNull
  public final RecyclerView recycleLight;

  public LightModeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeFrameLayout layoutModeSwitch, @NonNull RecyclerView recycleLight) {
    this.rootView = rootView;
    this.layoutModeSwitch = layoutModeSwitch;
    this.recycleLight = recycleLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are dropped and the view gets default params when it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_light_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightModeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before every lookup, so when a lookup returns null the break leaves it naming
    // that view. For example, if layout_mode_switch is found but recycle_light is not, the message
    // carries the resource name of recycle_light.
    missingId: {
      id = R.id.layout_mode_switch;
      ShapeFrameLayout layoutModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeSwitch == null) {
        break missingId;
      }

      id = R.id.recycle_light;
      RecyclerView recycleLight = ViewBindings.findChildViewById(rootView, id);
      if (recycleLight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // both children were found.
      return new LightModeDialogBinding((LinearLayout) rootView, layoutModeSwitch, recycleLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
