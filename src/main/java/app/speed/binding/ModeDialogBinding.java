/*
 * Binds the dialog_speed_mode layout: sixteen image, text, switch, container and divider views are
 * looked up under a ConstraintLayout root and kept as public fields. inflate builds the layout and
 * delegates to bind, which checks every child in field order and throws on the first that is
 * absent, so bind never returns a binding with a missing view. Callers then read the fields
 * directly, and getRoot returns the same root that bind received.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.speed.R;

public final class ModeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A view of a different class under any of these typed ids makes bind fail with
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final ImageView chooseImg;

  @NonNull
  public final ImageView chooseImg1;

  @NonNull
  public final ImageView ivCompatible;

  @NonNull
  public final ImageView ivEfficient;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * This field is typed as plain View, so any view class under line_compatible satisfies bind; the
   * same holds for lineEfficient.
   */
  @NonNull
  public final View lineCompatible;

  @NonNull
  public final View lineEfficient;

  @NonNull
  public final ConstraintLayout socialAppContainer;

  @NonNull
  public final TextView socialAppDesc;

  /**
   * A plain platform Switch under social_app_switch would not satisfy this typed lookup, because
   * it is not a SwitchCompat.
   */
  @NonNull
  public final SwitchCompat socialAppSwitch;

  @NonNull
  public final TextView socialAppTitle;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAdvSetting;

  @NonNull
  public final ConstraintLayout vpnMode1;

  @NonNull
  public final ConstraintLayout vpnMode4;

  /**
   * Parameters follow the order in which bind passes its lookups. Reordering only one side still
   * compiles but silently swaps same-typed views such as chooseImg and chooseImg1, or textView4
   * and textView5.
   */
  public ModeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chooseImg,
      @NonNull ImageView chooseImg1, @NonNull ImageView ivCompatible,
      @NonNull ImageView ivEfficient, @NonNull LinearLayout layoutTop,
      @NonNull View lineCompatible, @NonNull View lineEfficient,
      @NonNull ConstraintLayout socialAppContainer, @NonNull TextView socialAppDesc,
      @NonNull SwitchCompat socialAppSwitch, @NonNull TextView socialAppTitle,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvAdvSetting,
      @NonNull ConstraintLayout vpnMode1, @NonNull ConstraintLayout vpnMode4) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.chooseImg1 = chooseImg1;
    this.ivCompatible = ivCompatible;
    this.ivEfficient = ivEfficient;
    this.layoutTop = layoutTop;
    this.lineCompatible = lineCompatible;
    this.lineEfficient = lineEfficient;
    this.socialAppContainer = socialAppContainer;
    this.socialAppDesc = socialAppDesc;
    this.socialAppSwitch = socialAppSwitch;
    this.socialAppTitle = socialAppTitle;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvAdvSetting = tvAdvSetting;
    this.vpnMode1 = vpnMode1;
    this.vpnMode4 = vpnMode4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below is the only attach, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_speed_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step records the id it is about to look up, so the break leaves id pointing at the
    // failed one. For example, if the first ten views exist but social_app_title does not, lookups
    // stop there, textView4 onward are never searched, and the message names social_app_title.
    missingId: {
      id = R.id.choose_img;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.choose_img1;
      ImageView chooseImg1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg1 == null) {
        break missingId;
      }

      id = R.id.iv_compatible;
      ImageView ivCompatible = ViewBindings.findChildViewById(rootView, id);
      if (ivCompatible == null) {
        break missingId;
      }

      id = R.id.iv_efficient;
      ImageView ivEfficient = ViewBindings.findChildViewById(rootView, id);
      if (ivEfficient == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line_compatible;
      View lineCompatible = ViewBindings.findChildViewById(rootView, id);
      if (lineCompatible == null) {
        break missingId;
      }

      id = R.id.line_efficient;
      View lineEfficient = ViewBindings.findChildViewById(rootView, id);
      if (lineEfficient == null) {
        break missingId;
      }

      id = R.id.social_app_container;
      ConstraintLayout socialAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialAppContainer == null) {
        break missingId;
      }

      id = R.id.social_app_desc;
      TextView socialAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (socialAppDesc == null) {
        break missingId;
      }

      id = R.id.social_app_switch;
      SwitchCompat socialAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (socialAppSwitch == null) {
        break missingId;
      }

      id = R.id.social_app_title;
      TextView socialAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialAppTitle == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_adv_setting;
      TextView tvAdvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvSetting == null) {
        break missingId;
      }

      id = R.id.vpn_mode1;
      ConstraintLayout vpnMode1 = ViewBindings.findChildViewById(rootView, id);
      if (vpnMode1 == null) {
        break missingId;
      }

      id = R.id.vpn_mode4;
      ConstraintLayout vpnMode4 = ViewBindings.findChildViewById(rootView, id);
      if (vpnMode4 == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The cast to ConstraintLayout
      // throws if the layout's root is of another type.
      return new ModeDialogBinding((ConstraintLayout) rootView, chooseImg, chooseImg1, ivCompatible,
          ivEfficient, layoutTop, lineCompatible, lineEfficient, socialAppContainer, socialAppDesc,
          socialAppSwitch, socialAppTitle, textView4, textView5, tvAdvSetting, vpnMode1,
          vpnMode4);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
