/*
 * Concrete binding for the node-category item that copies a category's icon, name and description
 * into the header views. Setting category sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the same lock and updates the views only
 * when a relevant bit is set. The constructor maps the inflated views into a seven-slot array. It
 * keeps the four tagged views as fields and passes the three id-only views up to the base class.
 */
package app.speed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemBindingAdapters;
import databinding.BR;
import app.model.NodeCategoryModel;

import com.dorvetor.module.speed.R;

public class SpeedNodeCategoryBindingImpl extends SpeedNodeCategoryBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each id-only view to its slot in the mapBindings array. Slots 0 to 3 hold the views
    // found by their layout tags, so these views take slots 4 to 6.
    sViewsWithIds.put(R.id.iv_indicator, 4);
    sViewsWithIds.put(R.id.node_recycle, 5);
    sViewsWithIds.put(R.id.view_mask, 6);
  }

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Starts with every bit set, so the binding reports pending work from the moment it exists. The
   * invalidateAll call in the constructor then replaces this value with 0x4.
   */
  public long mDirtyFlags = -1L;


  public SpeedNodeCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven is the total slot count, one per mapped view: four tagged views plus the three in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public SpeedNodeCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[5]
        , (View) bindings[6]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The tags only marked these views for mapBindings, so they are cleared once the views are
    // captured.
    this.rootLayout.setTag(null);
    this.indicator2 = (ImageView) bindings[1];
    this.indicator2.setTag(null);
    this.tvTitle = (TextView) bindings[2];
    this.tvTitle.setTag(null);
    this.tvSubtitle = (TextView) bindings[3];
    this.tvSubtitle.setTag(null);

    // Stores this binding on the root view so the library can find it from the view later.
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    // The binding observes no fields, so there is no index to handle and every change is reported
    // as not handled.
    switch (index) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true only for the two known variable ids. Any other id leaves state unchanged and
    // returns false, so the caller can tell the variable was not applied.
    if (BR.selected == variableId) {
      setSelected((Boolean) variable);
    } else if (BR.category == variableId) {
      setCategory((NodeCategoryModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
  }

  @Override
  public void setCategory(@Nullable NodeCategoryModel Category) {
    this.mCategory = Category;
    // Bit 0x2 records a category change. The lock orders this update against the read-and-clear in
    // executeBindings.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.category);
    super.requestRebind();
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit. It lies inside the 0x6 mask that executeBindings tests, so
      // the views are refreshed even if category never changed.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setCategory that arrives during the
    // view updates sets 0x2 again and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String categoryDescription = null;
    java.lang.String categoryIconUrl = null;
    java.lang.String categoryNameText = null;

    NodeCategoryModel category = this.mCategory;
    // 0x6 combines the category bit 0x2 and the refresh bit 0x4. For example, flags of 0x2 mask to
    // 0x2 and flags of 0x4 mask to 0x4, both nonzero; only flags with neither bit skip both
    // blocks.
    if ((dirtyFlags & 0x6L) != 0) {

        // With a null category all three strings stay null, so the adapters receive null for the
        // icon, title and subtitle.
        if (category != null) {
          // read category.desc
          categoryDescription = category.getDesc();
          // read category.icon
          categoryIconUrl = category.getIcon();
          // read category.name
          categoryNameText = category.getName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      ItemBindingAdapters.setIconUrl(this.indicator2, categoryIconUrl);
      TextViewBindingAdapter.setText(this.tvTitle, categoryNameText);
      TextViewBindingAdapter.setText(this.tvSubtitle, categoryDescription);
    }
  }
}
