/*
 * Declares the typed view references for the activity_register layout and the static factories
 * that inflate it or bind an existing tree. The layout has no binding variables, so the class only
 * carries views. The constructor stores each view once, and the concrete subclass supplies them
 * from its lookup array. All factories pass R.layout.activity_register to ViewDataBinding, and the
 * overloads without a component take the default from DataBindingUtil.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accountPrivacyCheckbox;

  @NonNull
  public final Button btnReg;

  /**
   * Resolved from R.id.ed_account_code, while imgCodeEdit comes from R.id.ed_account_img_code.
   */
  @NonNull
  public final MaterialEditText codeEdit;

  @NonNull
  public final MaterialEditText imgCodeEdit;

  @NonNull
  public final MaterialEditText phoneEdit;

  /**
   * Resolved from R.id.img_code_content; imgCodeState is the separate R.id.img_code_state view.
   */
  @NonNull
  public final ShapeImageView imgCodeContent;

  @NonNull
  public final ImageView imgCodeState;

  @NonNull
  public final ImageView accountIcon;

  /**
   * Resolved from R.id.iv_pwd. pwdLine comes from R.id.view_line_pwd and phoneLine from
   * R.id.view_line_num.
   */
  @NonNull
  public final ImageView pwdIcon;

  @NonNull
  public final LinearLayout layoutImgCode;

  @NonNull
  public final ConstraintLayout layoutPrivacy;

  /**
   * Resolved from R.id.layout_register_hint.
   */
  @NonNull
  public final ShapeLinearLayout registerHintLayout;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CountryCodePicker phoneArea;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Resolved from R.id.tv_send_code. It is a ShapeTextView rather than a plain TextView, so the
   * subclass cast must use that type.
   */
  @NonNull
  public final ShapeTextView tvSendCode;

  @NonNull
  public final View viewLineImgCode;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final View pwdLine;

  /**
   * Parameter order must match the subclass's super call slot for slot. The three MaterialEditText
   * arguments, and several ImageView and View arguments, share types, so a swapped pair would
   * compile and bind the wrong views.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox accountPrivacyCheckbox, Button btnReg, MaterialEditText codeEdit,
      MaterialEditText imgCodeEdit, MaterialEditText phoneEdit, ShapeImageView imgCodeContent,
      ImageView imgCodeState, ImageView accountIcon, ImageView pwdIcon, LinearLayout layoutImgCode,
      ConstraintLayout layoutPrivacy, ShapeLinearLayout registerHintLayout,
      NavigationBar navigationBar, CountryCodePicker phoneArea, TabLayout tabLayout,
      TextView tvPrivacy, ShapeTextView tvSendCode, View viewLineImgCode, View phoneLine,
      View pwdLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPrivacyCheckbox = accountPrivacyCheckbox;
    this.btnReg = btnReg;
    this.codeEdit = codeEdit;
    this.imgCodeEdit = imgCodeEdit;
    this.phoneEdit = phoneEdit;
    this.imgCodeContent = imgCodeContent;
    this.imgCodeState = imgCodeState;
    this.accountIcon = accountIcon;
    this.pwdIcon = pwdIcon;
    this.layoutImgCode = layoutImgCode;
    this.layoutPrivacy = layoutPrivacy;
    this.registerHintLayout = registerHintLayout;
    this.navigationBar = navigationBar;
    this.phoneArea = phoneArea;
    this.tabLayout = tabLayout;
    this.tvPrivacy = tvPrivacy;
    this.tvSendCode = tvSendCode;
    this.viewLineImgCode = viewLineImgCode;
    this.phoneLine = phoneLine;
    this.pwdLine = pwdLine;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component; both paths end in
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_register tree. The cast relies on the library returning
    // the binding class registered for that layout id.
    return (ActivityRegisterBinding) ViewDataBinding.bind(component, view, R.layout.activity_register);
  }
}
