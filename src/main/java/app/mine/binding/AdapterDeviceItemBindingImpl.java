/*
 * Fills one device row from a DeviceModel. The constructor maps the seven views of the inflated
 * tree into the base-class fields. After that, executeBindings copies the device code, platform,
 * model name and last-login time into the row. A two-bit dirty mask guarded by the instance lock
 * tracks pending work: setDevice sets 0x1 and invalidateAll sets 0x2. executeBindings takes the
 * mask and clears it before it reads the device and calls the binding adapters.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.model.DeviceModel;
import app.message.BindingAdapters;
import ui.binding.ViewBindingAdaptersKt;

import mine.BR;

import com.dorvetor.module.mine.R;

public class AdapterDeviceItemBindingImpl extends AdapterDeviceItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two kick-out views have ids but no expressions. They take slots 5 and 6, after the root
    // at 0 and the four bound views at 1 to 4.
    sViewsWithIds.put(R.id.kick_out_lin, 5);
    sViewsWithIds.put(R.id.kick_out, 6);
  }

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * -1L sets every bit until the constructor's invalidateAll narrows the mask to 0x2.
   */
  public long mDirtyFlags = -1L;

  public AdapterDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the size of the bindings array, which covers slots 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public AdapterDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[6] becomes kickOutText and bindings[5] becomes kickOutLayout, which matches the ids
    // registered in the static block.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[5]);
    // mapBindings used these tags to find the bound views; they are cleared once the views are
    // held in fields.
    this.deviceLayout.setTag(null);
    this.deviceImage.setTag(null);
    this.deviceName.setTag(null);
    this.deviceStatus.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first pass fills the row even if setDevice is never called; a null device gives null
    // strings and a time of 0.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from setDevice or invalidateAll until executeBindings consumes the mask.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can arrive here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the device variable is accepted; any other id returns false, which tells the caller
    // that the variable does not belong to this layout.
    if (BR.device == variableId) {
      setDevice((DeviceModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDevice(@Nullable DeviceModel Device) {
    this.mDevice = Device;
    synchronized(this) {
      // OR keeps any invalidate that is still pending; for example, 0x2 | 0x1 gives 0x3.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.device);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the mask under the lock means a setDevice that races with this pass
      // sets its bit again and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    long lastLoginAt = 0;
    String deviceCode = null;
    String deviceModel = null;
    String platform = null;
    DeviceModel device = mDevice;
    // Mask 3 covers both bits, so a new device and a full invalidate both lead to the reads; for
    // example, dirty 0x2 right after construction still enters.
    if ((dirtyFlags & 3L) != 0) {

      // With a null device the locals keep their defaults, and those are still passed to the
      // adapters below.
      if (device != null) {
        // read device.deviceModel
        deviceModel = device.getDeviceModel();
        // read device.deviceCode
        deviceCode = device.getDeviceCode();
        // read device.platform
        platform = device.getPlatform();
        // read device.lastLoginAt
        lastLoginAt = device.getLastLoginAt();
      }
    }
    if ((dirtyFlags & 3L) != 0) {
      // The device code goes to the outer layout and the platform goes to the icon; the kick-out
      // views are never updated here.
      BindingAdapters.setDeviceCode(this.deviceLayout, deviceCode);
      BindingAdapters.setPlatformIcon(this.deviceImage, platform);
      TextViewBindingAdapter.setText(this.deviceName, deviceModel);
      ViewBindingAdaptersKt.bindTextTimeSecond(this.deviceStatus, lastLoginAt);
    }
  }

  /* flag mapping
      flag 0 (0x1L): device
      flag 1 (0x2L): null
    flag mapping end*/
}
