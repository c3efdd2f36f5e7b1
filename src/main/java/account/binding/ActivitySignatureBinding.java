/*
 * Declares the signature editing layout's views (apply button, text field, its container,
 * navigation bar and counter text) and the static factory methods for the
 * activity_account_signature layout. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor is the only place the
 * final view fields are set.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;

public abstract class ActivitySignatureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edSignature;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final TextView tvCount;

  /**
   * View parameters are alphabetical by field name; the subclass shown fills them from slots 5, 3,
   * 2, 1 and 4 in that order.
   */
  public ActivitySignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, EditText edSignature, LinearLayout layoutSignature,
      NavigationBar navigation, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.edSignature = edSignature;
    this.layoutSignature = layoutSignature;
    this.navigation = navigation;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters for the inflated view, which is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_signature, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_signature, null, false, component);
  }

  public static ActivitySignatureBinding bind(@NonNull View view) {
    // Use on a view already inflated from the signature layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignatureBinding)ViewDataBinding.bind(component, view, R.layout.activity_account_signature);
  }
}
