/*
 * Implements the login binding. On construction it walks the inflated tree once to fill the
 * 19-slot bindings array, hands the views to the parent constructor and schedules a first pass.
 * Afterwards, setCheckedState and invalidateAll set bits in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits and pushes the unboxed
 * value to the history layout, and hasPendingBindings reports whether any bits are still waiting.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.BR;
import com.app.kits.view.navigation.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import ui.binding.ViewBindingAdaptersKt;

/**
 * Binds checkedState to the visibility of layoutLoginHistory. Every other view is only looked up once.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * No included layouts are declared, so mapBindings resolves every slot from this tree alone.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slot in the bindings array. Slot 0 is the root. Slot 1, layoutLoginHistory,
   * carries a binding expression and is found by its binding tag, so it has no entry here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.navigation, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.iv_account, 4);
    sViewsWithIds.put(R.id.phone_area, 5);
    sViewsWithIds.put(R.id.ed_account_phone, 6);
    sViewsWithIds.put(R.id.iv_arrow, 7);
    sViewsWithIds.put(R.id.view_line_num, 8);
    sViewsWithIds.put(R.id.iv_pwd, 9);
    sViewsWithIds.put(R.id.ed_account_pwd, 10);
    sViewsWithIds.put(R.id.layout_hide_pwd, 11);
    sViewsWithIds.put(R.id.iv_pwd_show_hide, 12);
    sViewsWithIds.put(R.id.view_line_pwd, 13);
    sViewsWithIds.put(R.id.tv_forgot_pwd, 14);
    sViewsWithIds.put(R.id.btn_login, 15);
    sViewsWithIds.put(R.id.layout_privacy, 16);
    sViewsWithIds.put(R.id.account_privacy_checkbox, 17);
    sViewsWithIds.put(R.id.tv_privacy, 18);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  // bit 0: checkedState changed, bit 1: full rebind
  public long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the slot count: root at 0, the tagged layoutLoginHistory at 1 and the 17 id-mapped
    // views at 2 through 18.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[17], (Button) bindings[15], (MaterialEditText) bindings[6], (MaterialEditText) bindings[10], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[12], (RelativeLayout) bindings[11], (FrameLayout) bindings[1], (ConstraintLayout) bindings[16], (NavigationBar) bindings[2], (com.hbb20.CountryCodePicker) bindings[5], (TabLayout) bindings[3], (TextView) bindings[14], (TextView) bindings[18], (View) bindings[8], (View) bindings[13]);
    // Clears the binding tag that mapBindings used to find this view, so the tag no longer marks
    // it.
    layoutLoginHistory.setTag(null);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // Stores this binding on the root view, so a later lookup of the binding from the root finds
    // this instance.
    setRootTag(root);
    // Forces a first full pass, so layoutLoginHistory visibility is set even if checkedState is never
    // assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero from construction until the first executeBindings, and again after any setter call
      // or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable objects are tracked and no field change ever
    // causes a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // Only BR.checkedState is accepted; any other id leaves state untouched and returns false. A
    // non-Boolean value throws ClassCastException at the cast.
    if (BR.checkedState == variableId) {
      setCheckedState((Boolean) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCheckedState(@Nullable Boolean CheckedState) {
    this.mCheckedState = CheckedState;
    synchronized (this) {
      // Sets bit 0 without clearing bit 1, so a pending full pass from invalidateAll is kept; for
      // example, 2 becomes 3.
      mDirtyFlags |= 1;
    }
    // Notifies property-change listeners on this binding of the new value before the views update.
    notifyPropertyChanged(BR.checkedState);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any pending bits with 2. Because executeBindings tests both bits together,
      // dropping bit 0 loses nothing.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are read and zeroed in one locked step, so a setter that runs afterwards sets a
      // fresh bit and triggers another pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean CheckedState = mCheckedState;
    boolean contentLayoutCheckedState = false;
    // Either bit (mask 3) re-reads checkedState. For example, right after construction the flags
    // are 2, 2 & 3 = 2, and a never-set null Boolean unboxes to false.
    if ((dirtyFlags & 3) != 0) {
      // read ViewDataBinding.safeUnbox(checkedState)
      contentLayoutCheckedState = ViewDataBinding.safeUnbox(CheckedState);
    }
    if ((dirtyFlags & 3) != 0) {
      // Uses the same mask as above, so the view is updated on every pass that read the value;
      // with flags 0 nothing runs.
      ViewBindingAdaptersKt.bindViewVisibility(this.layoutLoginHistory, contentLayoutCheckedState);
    }
  }
}
