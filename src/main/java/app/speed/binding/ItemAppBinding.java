/*
 * Declares the views of the item_app layout and the ProxiedAppModel item they show: an icon, a
 * name and a switch. setItem is left to the subclass, which stores the model in mItem and
 * schedules a rebind, and getItem reads mItem back. The static inflate and bind overloads supply
 * the default binding component and let ViewDataBinding inflate or map item_app into the concrete
 * binding.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.speed.R;
import app.model.ProxiedAppModel;

public abstract class ItemAppBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setItem. It is null until then and after setItem(null).
   */
  @Bindable
  public ProxiedAppModel mItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat itemCheck;

  @NonNull
  public final TextView nameText;

  public ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SwitchCompat itemCheck, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemCheck = itemCheck;
    this.nameText = nameText;
  }

  /**
   * Implementations must store the item and trigger a rebind so that the views reflect it.
   */
  public abstract void setItem(@Nullable ProxiedAppModel item);

  @Nullable
  public ProxiedAppModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_app and returns the binding built for it. A null root leaves the view
    // detached.
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static ItemAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_app layout; the result is cast to this type.
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
