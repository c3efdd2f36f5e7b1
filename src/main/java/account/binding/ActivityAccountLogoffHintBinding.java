/*
 * Declares the view references for the logoff hint layout and the static entry points that produce
 * a binding for it. The inflate overloads without a component fill in DataBindingUtil's default
 * component and delegate to the component-taking overloads, which inflate the layout through
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. Every
 * view field is final and set once in the constructor, so a subclass must pass each view there.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.account.R;

public abstract class ActivityAccountLogoffHintBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnNextSetup;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final TextView tvCancelContent;

  @NonNull
  public final TextView tvCancelTitle;

  @NonNull
  public final TextView tvHintItemDesOne;

  @NonNull
  public final TextView tvHintItemDesThree;

  @NonNull
  public final TextView tvHintItemDesTwo;

  @NonNull
  public final TextView tvHintItemTitleOne;

  @NonNull
  public final TextView tvHintItemTitleThree;

  @NonNull
  public final TextView tvHintItemTitleTwo;

  /**
   * The parameters after _localFieldCount are in alphabetical order of field name, so a subclass
   * must pass its views in that order rather than in layout order.
   */
  public ActivityAccountLogoffHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnNextSetup, ImageView ivHint, NavigationBar navigation,
      TextView tvCancelContent, TextView tvCancelTitle, TextView tvHintItemDesOne,
      TextView tvHintItemDesThree, TextView tvHintItemDesTwo, TextView tvHintItemTitleOne,
      TextView tvHintItemTitleThree, TextView tvHintItemTitleTwo) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextSetup = btnNextSetup;
    this.ivHint = ivHint;
    this.navigation = navigation;
    this.tvCancelContent = tvCancelContent;
    this.tvCancelTitle = tvCancelTitle;
    this.tvHintItemDesOne = tvHintItemDesOne;
    this.tvHintItemDesThree = tvHintItemDesThree;
    this.tvHintItemDesTwo = tvHintItemDesTwo;
    this.tvHintItemTitleOne = tvHintItemTitleOne;
    this.tvHintItemTitleThree = tvHintItemTitleThree;
    this.tvHintItemTitleTwo = tvHintItemTitleTwo;
  }

  @NonNull
  public static ActivityAccountLogoffHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountLogoffHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLogoffHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_logoff_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLogoffHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_logoff_hint, null, false, component);
  }

  public static ActivityAccountLogoffHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountLogoffHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (ActivityAccountLogoffHintBinding)ViewDataBinding.bind(component, view, R.layout.activity_account_logoff_hint);
  }
}
