/*
 * Concrete binding for activity_game_lib that resolves its views from the inflated tree and keeps
 * a one-bit dirty flag, since the layout declares no variables. The view-only constructor collects
 * views into a nine-slot array through mapBindings. The array constructor then casts each slot to
 * its field, clears the tags on the root and frame views, wraps the included hint layout and
 * schedules a first rebind. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags
 * under the instance lock.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

public class ActivityGameLibBindingImpl extends ActivityGameLibBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to their slots in the bindings array. Slots 0 and 1 are not listed here; the
    // constructor reads the root and the frame layout from them. Slot 2 is the root of the
    // included layout, found by the include's id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_game_suggest_hint, 2);
    sViewsWithIds.put(R.id.navigation, 3);
    sViewsWithIds.put(R.id.layout_search, 4);
    sViewsWithIds.put(R.id.ed_search, 5);
    sViewsWithIds.put(R.id.layout_content, 6);
    sViewsWithIds.put(R.id.layout_refresh, 7);
    sViewsWithIds.put(R.id.recycle_game_lib, 8);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  @Nullable
  public final LayoutGameSuggestHintBinding includedLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  public long dirtyFlags = -1L;

  public ActivityGameLibBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count: one more than the highest index, 8, used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivityGameLibBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
        , (com.app.kits.view.navigation.NavigationBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
        );
    // Slots 0 and 1 were located by layout tags rather than ids, so those tags are cleared once
    // the views are held.
    this.frameLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // When slot 2 is null, includedLayout stays null instead of bind being called on a missing
    // view.
    this.includedLayout = bindings[2] != null ? LayoutGameSuggestHintBinding.bind((android.view.View) bindings[2]) : null;
    // Stores this binding on the root view, so a later lookup of the binding for that view returns
    // this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists, because the layout has no variables; executeBindings has nothing to
        // apply and simply clears it.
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
      // Reports every id as accepted and stores nothing, because there are no variables to hold.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

}
