/*
 * Holds the views of the activity_set_pwd layout for data binding: seven non-null view fields are
 * filled once by the constructor, and static bind and inflate helpers build instances through the
 * ViewDataBinding base class. The short overloads supply DataBindingUtil's default component and
 * forward to the component-taking variants. Those variants pass R.layout.activity_set_pwd to the
 * base and cast the returned binding to this type. The class is abstract;
 * ActivitySetPwdBindingImpl passes the mapped views into the constructor.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivitySetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetPwd;

  @NonNull
  public final MaterialEditText accountPwdEdit;

  @NonNull
  public final ImageView pwdImage;

  @NonNull
  public final ImageView pwdShowHideImage;

  @NonNull
  public final RelativeLayout layoutHidePwd;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final View viewLinePwd;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and
   * ActivitySetPwdBindingImpl passes 0; the view arguments are stored as given, with no null
   * checks.
   */
  public ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetPwd, MaterialEditText accountPwdEdit, ImageView pwdImage,
      ImageView pwdShowHideImage, RelativeLayout layoutHidePwd, NavigationBar navigationBar,
      View viewLinePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPwd = btnSetPwd;
    this.accountPwdEdit = accountPwdEdit;
    this.pwdImage = pwdImage;
    this.pwdShowHideImage = pwdShowHideImage;
    this.layoutHidePwd = layoutHidePwd;
    this.navigationBar = navigationBar;
    this.viewLinePwd = viewLinePwd;
  }

  /**
   * The view must be the root of an activity_set_pwd layout, since the base bind call is told to
   * expect that layout and its result is cast to this type.
   */
  public static ActivitySetPwdBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySetPwdBinding)bind(component, view, R.layout.activity_set_pwd);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetPwdBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters for the inflated view, and it becomes the view's parent only
   * when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ActivitySetPwdBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivitySetPwdBinding)inflateInternal(inflater, R.layout.activity_set_pwd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetPwdBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no parent-derived layout parameters and is left
    // detached.
    return (ActivitySetPwdBinding)inflateInternal(inflater, R.layout.activity_set_pwd, null, false, component);
  }
}
