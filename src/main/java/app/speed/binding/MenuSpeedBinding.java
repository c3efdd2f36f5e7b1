/*
 * Binds the speed menu layout to final fields: three linear layouts for the customer, share and
 * speed-mode entries plus the speed-mode text, all under a linear layout root. inflate attaches
 * the root to a parent only on request, then calls bind. bind resolves the four children by id in
 * order and throws, naming the first one not found.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.speed.R;

public final class MenuSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCustomer;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutSpeedMode;

  @NonNull
  public final TextView tvSpeedMode;

  public MenuSpeedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCustomer,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutSpeedMode,
      @NonNull TextView tvSpeedMode) {
    this.rootView = rootView;
    this.layoutCustomer = layoutCustomer;
    this.layoutShare = layoutShare;
    this.layoutSpeedMode = layoutSpeedMode;
    this.tvSpeedMode = tvSpeedMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The inflater still uses parent for the root's layout
    // params, and the explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.layout_menu_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSpeedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first failure. id then names that view for the
    // error, and the later ids are never tried.
    missingId: {
      id = R.id.layout_customer;
      LinearLayout layoutCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomer == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_speed_mode;
      LinearLayout layoutSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedMode == null) {
        break missingId;
      }

      id = R.id.tv_speed_mode;
      TextView tvSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedMode == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new MenuSpeedBinding((LinearLayout) rootView, layoutCustomer, layoutShare,
          layoutSpeedMode, tvSpeedMode);
    }
    // getResourceName gives the full package:type/name form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
