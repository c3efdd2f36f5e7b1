/*
 * Concrete binding for dialog_game_boost that shows a GameInfoModel's icon and name. setItem
 * stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock; if either bit is set, it reads the
 * name and iconUrl and pushes them to tvName and imageView. The progress bar and progress text are
 * only resolved here, never written.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

import app.node.GameInfoModel;
import yd.BR;
import app.game.adapter.GameBindings;

public class DialogGameBoostBindingImpl extends DialogGameBoostBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views are found by id; the icon, the name and the root sit in slots 1, 2 and
    // 0 by layout tags, which is why the constructor clears those tags.
    sViewsWithIds.put(R.id.game_speed_progress, 3);
    sViewsWithIds.put(R.id.tv_progress, 4);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
   */
  public long dirtyFlags = -1L;

  public DialogGameBoostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indices 0 to 4, match the highest index used above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DialogGameBoostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.imageView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Schedules the first bind; with no item set yet, the name is cleared and loadGameIcon
    // receives a null URL.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask in executeBindings, so a full invalidation rewrites both
        // views even if setItem was never called.
        dirtyFlags = 0x2L;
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
    if (BR.item == variableId) {
      setItem((GameInfoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable GameInfoModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll instead of replacing it.
      dirtyFlags |= 0x1L;
    }
    // Listeners on this binding's item property are told first; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setItem during the view update sets a
      // fresh bit and gets its own later pass rather than being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemName = null;
    // mItem is read once into a local, so both getters read the same model even if setItem runs
    // meanwhile.
    GameInfoModel item = mItem;
    java.lang.String itemIconUrl = null;

    // Example: after construction the flags are 0x2, after a later setItem 0x1; both pass the 0x3
    // mask. With a null item both strings stay null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
            // read item.name
            itemName = item.getName();
            // read item.iconUrl
            itemIconUrl = item.getIconUrl();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The icon is loaded before the name text is set, and both receive null when there is no
        // item.
        GameBindings.loadGameIcon(this.imageView, itemIconUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
    }
  }
}
