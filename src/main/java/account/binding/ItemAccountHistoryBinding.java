/*
 * Holds the views of the item_account_history layout for data binding, with an Account bound
 * through the mHistory property and shown in amount and date text views. setHistory is left
 * abstract for a subclass. getHistory reads mHistory directly, so it returns null until a value is
 * stored there. The static bind and inflate helpers pass R.layout.item_account_history to the
 * ViewDataBinding base, with the short overloads supplying DataBindingUtil's default component.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model3.Account;

import com.dorvetor.module.account.R;

public abstract class ItemAccountHistoryBinding extends ViewDataBinding {
  @Bindable
  public Account mHistory;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  /**
   * The text views are stored as passed; _localFieldCount goes to the base class.
   */
  public ItemAccountHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.dateText = dateText;
  }

  public abstract void setHistory(@Nullable Account history);

  @Nullable
  public Account getHistory() {
    return mHistory;
  }

  /**
   * The view must be the root of an item_account_history layout, since the result is cast to this
   * type.
   */
  public static ItemAccountHistoryBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountHistoryBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemAccountHistoryBinding)bind(component, view, R.layout.item_account_history);
  }

  @NonNull
  public static ItemAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static ItemAccountHistoryBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountHistoryBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAccountHistoryBinding)inflateInternal(inflater, R.layout.item_account_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAccountHistoryBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemAccountHistoryBinding)inflateInternal(inflater, R.layout.item_account_history, null, false, component);
  }
}
