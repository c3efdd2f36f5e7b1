/*
 * Declares the view references for the activity_scan_sure_login layout: a guideline, an image, a
 * login ShapeTextView and two TextViews. Static factories inflate or bind the layout through
 * ViewDataBinding. The concrete subclass supplies the views to the constructor, which stores each
 * once, and the layout declares no binding variables.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.account.R;

public abstract class ActivityScanSureLoginBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Guideline, held as a field because it has an id. It positions other views
   * and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * login is a ShapeTextView, while cancel and titleText are plain TextViews.
   */
  @NonNull
  public final ShapeTextView login;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView titleText;

  /**
   * cancel comes first here, although it is the fourth field. The subclass passes slot 5
   * (cancel) in this position, and titleText has the same type, so reordering parameters would
   * silently swap the two TextViews.
   */
  public ActivityScanSureLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, Guideline guideline, ImageView imageView, ShapeTextView login,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.login = login;
    this.cancel = cancel;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityScanSureLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanSureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller places the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_sure_login, null, false, component);
  }

  @NonNull
  public static ActivityScanSureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanSureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, root receives the inflated tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_sure_login, root, attachToRoot, component);
  }

  public static ActivityScanSureLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanSureLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_scan_sure_login tree.
    return (ActivityScanSureLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_scan_sure_login);
  }
}
