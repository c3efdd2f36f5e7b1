/*
 * Data binding for fragment_mine: it looks up the layout's views by id, hands them to the
 * FragmentMineBinding fields, and tracks the viewModel variable with a word of dirty flags. The
 * first constructor collects the views into an array using sViewsWithIds, and the second casts
 * each slot into the superclass constructor. setVariable and setViewModel store the model, mark
 * flag 0 and request a rebind. Every read or write of mDirtyFlags inside a method happens under
 * the object's lock.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.model.ForumDataModel;
import app.mine.BR;

import com.dorvetor.module.mine.R;

/**
 * Concrete binding for fragment_mine. No expression reads viewModel, so every view is found by
 * id and a rebind only clears the dirty flags.
 */
public class FragmentMineBinding2 extends FragmentMineBinding {

  /**
   * No included layouts have bindings of their own, so there is nothing to map here.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; views not listed here are not collected.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root; the ids fill slots 1 to 21.
    sViewsWithIds.put(R.id.navigation, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.layout_account, 3);
    sViewsWithIds.put(R.id.user_icon, 4);
    sViewsWithIds.put(R.id.tv_user_name, 5);
    sViewsWithIds.put(R.id.tv_account_id, 6);
    sViewsWithIds.put(R.id.tv_vip_time, 7);
    sViewsWithIds.put(R.id.tv_login, 8);
    sViewsWithIds.put(R.id.tv_add_vip, 9);
    sViewsWithIds.put(R.id.setting_mine_order, 10);
    sViewsWithIds.put(R.id.setting_mine_coupon, 11);
    sViewsWithIds.put(R.id.setting_mine_devices, 12);
    sViewsWithIds.put(R.id.setting_mine_notif, 13);
    sViewsWithIds.put(R.id.setting_mine_custom, 14);
    sViewsWithIds.put(R.id.setting_mine_appeal, 15);
    sViewsWithIds.put(R.id.setting_mine_identify, 16);
    sViewsWithIds.put(R.id.setting_mine_cooperation, 17);
    sViewsWithIds.put(R.id.layout_content, 18);
    sViewsWithIds.put(R.id.layout_action, 19);
    sViewsWithIds.put(R.id.tv_follower, 20);
    sViewsWithIds.put(R.id.iv_icon, 21);
  }

  public FragmentMineBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the array size: the root in slot 0 plus the 21 id slots filled above, so a new id
    // needs this count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public FragmentMineBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the superclass constructor's parameter order, not slot order; for example
    // slot 12 (devices) comes before slot 14 (custom). The 0 is the number of observed fields,
    // which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (com.app.kits.view.navigation.NavigationBar) bindings[1]
        , (com.app.kits.view.SettingVerticalItem) bindings[12]
        , (com.app.kits.view.SettingVerticalItem) bindings[14]
        , (com.app.kits.view.SettingVerticalItem) bindings[15]
        , (com.app.kits.view.SettingVerticalItem) bindings[17]
        , (com.app.kits.view.SettingVerticalItem) bindings[16]
        , (com.app.kits.view.SettingVerticalItem) bindings[11]
        , (com.app.kits.view.SettingVerticalItem) bindings[10]
        , (com.app.kits.view.SettingVerticalItem) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (com.hjq.shape.view.ShapeTextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (com.hjq.shape.view.ShapeTextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[20]
        , (com.tomlonghurst.roundimageview.RoundImageView) bindings[4]
        , (android.widget.ImageView) bindings[21]
        );
    this.rootLayout.setTag(null);
    // Tags the root with this binding so it can be looked up from the view later.
    setRootTag(root);
    // Schedules the first binding pass right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only flag 1 (0x2) is set, replacing any bits left from the all-ones initial value.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending; executeBindings is what brings the word back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id (18) is taken; any other id returns false. A value of another type
    // throws ClassCastException in the cast.
    if (BR.viewModel == variableId) {
      setViewModel((ForumDataModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ForumDataModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0 (0x1) marks the viewModel as changed; OR keeps any other bits already set.
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding hear about the new value first, then the rebind is scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change is ever acted on.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until the next invalidate or set.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
