/*
 * Exposes the accounts list layout's navigation bar and RecyclerView, and provides static inflate
 * and bind methods that resolve the activity_accounts layout through ViewDataBinding. The
 * overloads without a component parameter pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;

public abstract class ActivityAccountsBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final RecyclerView recycleAccount;

  /**
   * Both fields are final, so a subclass must supply the views here; navigation precedes
   * recycleAccount in alphabetical order.
   */
  public ActivityAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigation, RecyclerView recycleAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.recycleAccount = recycleAccount;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_accounts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the caller must add the returned root to its
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_accounts, null, false, component);
  }

  public static ActivityAccountsBinding bind(@NonNull View view) {
    // For a view already inflated from activity_accounts; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountsBinding)ViewDataBinding.bind(component, view, R.layout.activity_accounts);
  }
}
