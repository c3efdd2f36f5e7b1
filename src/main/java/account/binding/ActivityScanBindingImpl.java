/*
 * Implements the scan binding, which has no expressions. The constructor resolves the root and the
 * four id-mapped views into a 5-slot array, passes the views to the parent and schedules one pass.
 * executeBindings only clears mDirtyFlags, because no view values are computed.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.account.R;
import com.king.zxing.ViewfinderView;

public class ActivityScanBindingImpl extends ActivityScanBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 are assigned by id; slot 0 is the root, resolved by its tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.previewView, 1);
    sViewsWithIds.put(R.id.viewfinderView, 2);
    sViewsWithIds.put(R.id.ivFlashlight, 3);
    sViewsWithIds.put(R.id.navigation, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * -1 marks every bit dirty until invalidateAll sets 1 and the first pass clears it.
   */
  public long mDirtyFlags = -1L;

  public ActivityScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus the four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 3 is R.id.ivFlashlight and index 4 is R.id.navigation, matching the map above, even
    // though the parent takes them first.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (NavigationBar) bindings[4], (PreviewView) bindings[1], (ViewfinderView) bindings[2]);
    mboundView0 = (ConstraintLayout) bindings[0];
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
      // The pass has nothing to apply, so it only clears the flags, and hasPendingBindings returns
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
