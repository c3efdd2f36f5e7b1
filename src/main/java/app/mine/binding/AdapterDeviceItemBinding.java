/*
 * Declares the data-binding contract for the adapter_device_item layout, which shows one device
 * row. It holds fixed references to six views of the row and a bindable DeviceModel; a concrete
 * subclass implements setDevice to push that model into the views. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Each short overload passes DataBindingUtil's default component to the
 * deprecated overload that takes the component explicitly.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.model.DeviceModel;

import com.dorvetor.module.mine.R;

public abstract class AdapterDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView kickOutText;

  @NonNull
  public final LinearLayout kickOutLayout;

  /**
   * AdapterDeviceItemBindingImpl.setDevice assigns this field and marks the binding dirty;
   * assigning the field directly schedules no rebind, so the views keep their old values.
   */
  @Bindable
  public DeviceModel mDevice;

  public AdapterDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deviceLayout, ImageView deviceImage, TextView deviceName, TextView deviceStatus,
      TextView kickOutText, LinearLayout kickOutLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // AdapterDeviceItemBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceLayout = deviceLayout;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.kickOutText = kickOutText;
    this.kickOutLayout = kickOutLayout;
  }

  /**
   * Implemented in AdapterDeviceItemBindingImpl, which stores the model, sets a dirty bit and
   * requests a rebind rather than updating the views at once.
   */
  public abstract void setDevice(@Nullable DeviceModel device);

  @Nullable
  public DeviceModel getDevice() {
    return mDevice;
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies the layout parameters, and attachToRoot decides
    // whether the new view is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached, and the caller, such as a list adapter,
    // adds it later.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_device_item, null, false, component);
  }

  public static AdapterDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from adapter_device_item, since the binding is
    // looked up by that layout id.
    return (AdapterDeviceItemBinding)ViewDataBinding.bind(component, view, R.layout.adapter_device_item);
  }
}
