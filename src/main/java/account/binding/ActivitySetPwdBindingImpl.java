/*
 * Concrete binding for activity_set_pwd that maps views by ID and tracks only a single
 * pending-rebind flag. The two-argument constructor has the base class's mapBindings walk the root
 * into an 8-slot array. The three-argument constructor casts those slots into the parent's view
 * fields and the root ConstraintLayout. With no variables or observed fields, executeBindings has
 * nothing to write and only clears mDirtyFlags.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array; for example R.id.btn_set_pwd goes to slot
   * 7, which the constructor casts to Button for btnSetPwd, so a slot changed here must be changed
   * there too.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.navigation, 1);
    sViewsWithIds.put(R.id.iv_pwd, 2);
    sViewsWithIds.put(R.id.ed_account_pwd, 3);
    sViewsWithIds.put(R.id.layout_hide_pwd, 4);
    sViewsWithIds.put(R.id.iv_pwd_show_hide, 5);
    sViewsWithIds.put(R.id.view_line_pwd, 6);
    sViewsWithIds.put(R.id.btn_set_pwd, 7);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivitySetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is one slot for the root plus the seven views with IDs listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivitySetPwdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (MaterialEditText) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[4]
        , (NavigationBar) bindings[1]
        , (View) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only dirty bit used.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is all a rebind does here; afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
