/*
 * Implements the register binding, which has no expressions. The constructor maps the 21-slot
 * bindings array from the inflated tree, passes the views upward, tags the root with this binding
 * and schedules one pass. Because there is nothing to bind, executeBindings only clears
 * mDirtyFlags, and hasPendingBindings turns false after that first pass.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

  /**
   * No included layouts are declared, so every slot comes from this tree.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot map for the 20 views with ids, in slots 1 to 20. Slot 0 is the root, which is found
   * by its tag and is not listed here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.navigation, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.layout_register_hint, 3);
    sViewsWithIds.put(R.id.iv_account, 4);
    sViewsWithIds.put(R.id.phone_area, 5);
    sViewsWithIds.put(R.id.ed_account_phone, 6);
    sViewsWithIds.put(R.id.view_line_num, 7);
    sViewsWithIds.put(R.id.layout_img_code, 8);
    sViewsWithIds.put(R.id.ed_account_img_code, 9);
    sViewsWithIds.put(R.id.img_code_state, 10);
    sViewsWithIds.put(R.id.img_code_content, 11);
    sViewsWithIds.put(R.id.view_line_img_code, 12);
    sViewsWithIds.put(R.id.iv_pwd, 13);
    sViewsWithIds.put(R.id.ed_account_code, 14);
    sViewsWithIds.put(R.id.tv_send_code, 15);
    sViewsWithIds.put(R.id.view_line_pwd, 16);
    sViewsWithIds.put(R.id.btn_reg, 17);
    sViewsWithIds.put(R.id.layout_privacy, 18);
    sViewsWithIds.put(R.id.account_privacy_checkbox, 19);
    sViewsWithIds.put(R.id.tv_privacy, 20);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so the binding counts as pending even before invalidateAll replaces
   * the value with 1.
   */
  public long mDirtyFlags = -1L;

  public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots: the root at 0 plus the 20 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indices here must match the slot numbers in sViewsWithIds. Changing a slot there without
    // changing it here would pass the wrong view or fail the cast.
    super(bindingComponent, root, 0, (CheckBox) bindings[19], (Button) bindings[17], (MaterialEditText) bindings[14], (MaterialEditText) bindings[9], (MaterialEditText) bindings[6], (com.hjq.shape.view.ShapeImageView) bindings[11], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[13], (LinearLayout) bindings[8], (ConstraintLayout) bindings[18], (com.hjq.shape.layout.ShapeLinearLayout) bindings[3], (NavigationBar) bindings[1], (com.hbb20.CountryCodePicker) bindings[5], (TabLayout) bindings[2], (TextView) bindings[20], (com.hjq.shape.view.ShapeTextView) bindings[15], (View) bindings[12], (View) bindings[7], (View) bindings[16]);
    mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's lookup tag before setRootTag stores this binding on it.
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observables whose changes could require a
    // rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no views to update, so clearing the flags under the lock is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
