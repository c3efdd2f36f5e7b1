/*
 * Holds the nickname layout's button, text field and navigation bar, and offers static ways to
 * obtain a binding for it. The inflate and bind overloads without a component add
 * DataBindingUtil's default component. They then delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_account_nick_name
 * layout.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityAccountNickNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNickName;

  @NonNull
  public final MaterialEditText edAccountNickName;

  @NonNull
  public final NavigationBar navigation;

  /**
   * View arguments follow alphabetical field order: button, text field, then navigation bar.
   */
  public ActivityAccountNickNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNickName, MaterialEditText edAccountNickName,
      NavigationBar navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNickName = btnNickName;
    this.edAccountNickName = edAccountNickName;
    this.navigation = navigation;
  }

  @NonNull
  public static ActivityAccountNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view even when attachToRoot is false; the
    // view is added to root only when it is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_nick_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_nick_name, null, false, component);
  }

  public static ActivityAccountNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of creating new views.
    return (ActivityAccountNickNameBinding)ViewDataBinding.bind(component, view, R.layout.activity_account_nick_name);
  }
}
