/*
 * Implements the scan-confirmation binding, which has no expressions. The constructor maps the
 * root and five id-mapped views into a 6-slot array, passes the views to the parent in its
 * parameter order and schedules one pass. executeBindings only clears mDirtyFlags.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.account.R;

public class ActivityScanSureLoginBindingImpl extends ActivityScanSureLoginBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 are assigned by id; slot 0 is the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // titleText comes from R.id.textView6 at slot 3, and login from R.id.login at slot 4.
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.textView6, 3);
    sViewsWithIds.put(R.id.login, 4);
    sViewsWithIds.put(R.id.cancel, 5);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ActivityScanSureLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root and the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityScanSureLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indices must stay aligned with the map above, where slot 1 is the guideline, slot 2 the
    // imageView and slot 4 login.
    super(bindingComponent, root, 0, (TextView) bindings[5], (Guideline) bindings[1], (ImageView) bindings[2], (com.hjq.shape.view.ShapeTextView) bindings[4], (TextView) bindings[3]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // Stores this binding on the root, so it can be found from the view later.
    setRootTag(root);
    // Marks the binding dirty and requests the first pass, which only clears the flags.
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
      mDirtyFlags = 0;
    }
  }
}
