/*
 * Concrete binding for dialog_game_node, which has no variables. Its four child views are found by
 * id into a five-slot array; only the LinearLayout root comes from slot 0 by tag. A single dirty
 * bit, 0x1, is set by invalidateAll and cleared by executeBindings, which writes nothing to the
 * views.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

public class DialogGameNodeBindingImpl extends DialogGameNodeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Every child slot from 1 to 4 is found by id here, so only the root's tag needs clearing in
    // the constructor.
    sViewsWithIds.put(R.id.layout_refresh, 1);
    sViewsWithIds.put(R.id.refresh_no, 2);
    sViewsWithIds.put(R.id.refresh_loading, 3);
    sViewsWithIds.put(R.id.recycle_game_node, 4);
  }
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  public DialogGameNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover the root at 0 and the four ids at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DialogGameNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules a first pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No variables exist, so one bit is enough to record that a rebind is pending.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts every id and stores nothing, since there are no variables.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes never schedule a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock makes hasPendingBindings report false after this pass.
      this.dirtyFlags = 0;
    }
  }
}
