/*
 * Builds the concrete splash binding. mapBindings walks the root's view tree and fills a
 * three-slot array using sViewsWithIds. The constructor casts those slots to the view types
 * declared in the parent class. The dirty-flag methods then run ViewDataBinding's rebind cycle
 * against that state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xc.vpn.free.dorvetor.R;

/**
 * The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class ActivitySplBindingImpl extends ActivitySplBinding {

  /**
   * The layout includes no other layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root; the two ids fill slots 1 and 2.
    sViewsWithIds.put(R.id.ad_container, 1);
    sViewsWithIds.put(R.id.layout_ad_bottom, 2);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ActivitySplBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the slot count: the root plus the two views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActivitySplBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields, so no field change ever triggers a rebind.
    super(bindingComponent, root, 0
        , (com.lib.ad.AdRootView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag the layout put on its root; setRootTag then stores this binding there so it
    // can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locking on this guards mDirtyFlags between the thread that invalidates and the one that
    // executes bindings.
    synchronized(this) {
      // 0x1 is the one invalidate-all bit.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
