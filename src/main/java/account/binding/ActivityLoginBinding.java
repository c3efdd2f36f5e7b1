/*
 * Declares the typed view references for the activity_login layout, the bindable checkedState
 * variable, and static entry points that inflate or bind that layout. Every factory routes through
 * ViewDataBinding with R.layout.activity_login, and the library supplies the concrete subclass
 * that fills the fields. View fields are set once in the constructor and never reassigned. The
 * checkedState value is held here, but the abstract setter is implemented by the subclass, which
 * also schedules the rebind.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accountPrivacyCheckbox;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final MaterialEditText passwordEdit;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView pwdIcon;

  /**
   * Resolved from R.id.iv_pwd_show_hide, while pwdIcon comes from R.id.iv_pwd.
   */
  @NonNull
  public final ImageView pwdToggleIcon;

  @NonNull
  public final RelativeLayout layoutHidePwd;

  /**
   * Has no id mapping; the subclass finds it through its binding tag. It is the one view whose
   * state changes after construction, driven by checkedState.
   */
  @NonNull
  public final FrameLayout layoutLoginHistory;

  @NonNull
  public final ConstraintLayout layoutPrivacy;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CountryCodePicker phoneArea;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * phoneLine and pwdLine are plain views resolved from R.id.view_line_num and R.id.view_line_pwd.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final View pwdLine;

  @Bindable
  public Boolean mCheckedState;

  /**
   * Takes each view already resolved by the subclass from its bindings array. The argument order
   * must match the subclass's super call position by position, because several parameters share a
   * type and a swapped pair would still compile.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox accountPrivacyCheckbox, Button btnLogin, MaterialEditText phoneEdit,
      MaterialEditText passwordEdit, ImageView accountIcon, ImageView arrowIcon, ImageView pwdIcon,
      ImageView pwdToggleIcon, RelativeLayout layoutHidePwd, FrameLayout layoutLoginHistory,
      ConstraintLayout layoutPrivacy, NavigationBar navigationBar, CountryCodePicker phoneArea,
      TabLayout tabLayout, TextView tvForgotPwd, TextView tvPrivacy, View phoneLine, View pwdLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPrivacyCheckbox = accountPrivacyCheckbox;
    this.btnLogin = btnLogin;
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
    this.accountIcon = accountIcon;
    this.arrowIcon = arrowIcon;
    this.pwdIcon = pwdIcon;
    this.pwdToggleIcon = pwdToggleIcon;
    this.layoutHidePwd = layoutHidePwd;
    this.layoutLoginHistory = layoutLoginHistory;
    this.layoutPrivacy = layoutPrivacy;
    this.navigationBar = navigationBar;
    this.phoneArea = phoneArea;
    this.tabLayout = tabLayout;
    this.tvForgotPwd = tvForgotPwd;
    this.tvPrivacy = tvPrivacy;
    this.phoneLine = phoneLine;
    this.pwdLine = pwdLine;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so views change on the
   * next binding pass rather than inside this call.
   */
  public abstract void setCheckedState(@Nullable Boolean checkedState);

  @Nullable
  public Boolean getCheckedState() {
    return mCheckedState;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and parent layout params are not
    // applied; the caller places the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root, and the
    // returned binding still refers to the inflated layout's views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, which must be the root of an inflated activity_login layout,
    // because the lookup is keyed by this layout id.
    return (ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
  }
}
