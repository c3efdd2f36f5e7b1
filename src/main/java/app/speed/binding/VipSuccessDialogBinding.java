/*
 * Binds the dialog_speed_get_vip_success layout, keeping the close button, two images, an action
 * frame and four privilege rows as typed fields over a LinearLayout root. Either inflate overload
 * builds the layout and calls bind. bind checks the eight children in order and throws on the
 * first absent one. A direct call to bind works on any tree that already holds those ids under the
 * right view types.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.dorvetor.module.speed.R;

public final class VipSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final ImageView ivVipSuc;

  @NonNull
  public final ShapeFrameLayout layoutAction;

  /**
   * The four layoutPrivilege fields share the LinearLayout type with rootView, so only the id used
   * in bind tells them apart.
   */
  @NonNull
  public final LinearLayout layoutPrivilegeAd;

  @NonNull
  public final LinearLayout layoutPrivilegeDevices;

  @NonNull
  public final LinearLayout layoutPrivilegeLines;

  @NonNull
  public final LinearLayout layoutPrivilegeSpeed;

  /**
   * bind passes arguments positionally in this order. With five LinearLayout parameters, a
   * reordering on one side only still compiles but binds the wrong rows.
   */
  public VipSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView ivVipCrown, @NonNull ImageView ivVipSuc,
      @NonNull ShapeFrameLayout layoutAction, @NonNull LinearLayout layoutPrivilegeAd,
      @NonNull LinearLayout layoutPrivilegeDevices, @NonNull LinearLayout layoutPrivilegeLines,
      @NonNull LinearLayout layoutPrivilegeSpeed) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivVipCrown = ivVipCrown;
    this.ivVipSuc = ivVipSuc;
    this.layoutAction = layoutAction;
    this.layoutPrivilegeAd = layoutPrivilegeAd;
    this.layoutPrivilegeDevices = layoutPrivilegeDevices;
    this.layoutPrivilegeLines = layoutPrivilegeLines;
    this.layoutPrivilegeSpeed = layoutPrivilegeSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater drops the root's layout_ attributes; the view gets default
    // params when it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_get_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSuccessDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups search below the root, not the root itself. The label lets every null check jump to
    // one shared error path, with id set by the failing step. For example, a missing
    // layout_privilege_lines yields a message naming that id after the first six lookups succeed.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_crown;
      ImageView ivVipCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.iv_vip_suc;
      ImageView ivVipSuc = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSuc == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ShapeFrameLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_privilege_ad;
      LinearLayout layoutPrivilegeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilegeAd == null) {
        break missingId;
      }

      id = R.id.layout_privilege_devices;
      LinearLayout layoutPrivilegeDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilegeDevices == null) {
        break missingId;
      }

      id = R.id.layout_privilege_lines;
      LinearLayout layoutPrivilegeLines = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilegeLines == null) {
        break missingId;
      }

      id = R.id.layout_privilege_speed;
      LinearLayout layoutPrivilegeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilegeSpeed == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout, with all children
      // present, throws ClassCastException instead of the missing-view error.
      return new VipSuccessDialogBinding((LinearLayout) rootView, btnClose, ivVipCrown, ivVipSuc,
          layoutAction, layoutPrivilegeAd, layoutPrivilegeDevices, layoutPrivilegeLines,
          layoutPrivilegeSpeed);
    }
    // The message uses the full resource name of the failing id, and this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
