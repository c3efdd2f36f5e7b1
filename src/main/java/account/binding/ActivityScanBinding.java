/*
 * Declares the view references for the activity_scan layout: a flashlight image, the navigation
 * bar, a CameraX PreviewView and a ViewfinderView. Static factories inflate or bind that layout
 * through ViewDataBinding. The concrete subclass supplies the four views to the constructor, which
 * stores each once, and the layout has no binding variables.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;
import com.king.zxing.ViewfinderView;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flashlightIcon;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Argument order must follow the subclass's super call. The four types differ, so a mismatch
   * shows up as a compile error or a ClassCastException rather than a silent swap.
   */
  public ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flashlightIcon, NavigationBar navigationBar, PreviewView previewView,
      ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashlightIcon = flashlightIcon;
    this.navigationBar = navigationBar;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_scan tree.
    return (ActivityScanBinding) ViewDataBinding.bind(component, view, R.layout.activity_scan);
  }
}
