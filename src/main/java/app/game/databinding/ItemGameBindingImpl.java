/*
 * Fills four slots from the item_game tree: the root at 0, the icon ImageView at 1, the title
 * TextView at 2, and tvAddedFlag at 3, found by id. Two dirty bits drive the work: setGame sets
 * 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears them under the lock, then
 * writes both views if either bit was set. Call setGame, then let the scheduled rebind or
 * executePendingBindings run executeBindings.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.game.R;

import app.game.BindingIds;
import app.game.adapter.GameBindings;
import app.node.GameInfoModel;

/**
 * Binds the game's icon URL and name into the row. tvAddedFlag is only exposed and never bound.
 */
public class ItemGameBindingImpl extends ItemGameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only tv_added_flag needs an id lookup here. Slots 1 and 2 are filled by mapBindings
        // without this table.
        sViewsWithIds.put(R.id.tv_added_flag, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two bound views and tvAddedFlag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing any pending 0x1. Because executeBindings tests 0x3,
                // the next pass still rewrites both views.
                mDirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BindingIds.game == variableId) {
                // A variable of the wrong type under the game id throws ClassCastException here.
                setGame((GameInfoModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable GameInfoModel Game) {
        this.mGame = Game;
        synchronized(this) {
            // The OR keeps a pending 0x2. The write is locked because executeBindings reads and
            // clears the flag under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.game);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear: a setGame that arrives during this pass sets the bit again and
            // is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gameImage = null;
        String gameTitle = null;
        GameInfoModel game = mGame;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null game both strings stay null, so the title is set to null and
                // loadGameIcon receives a null URL. Example: dirty 0x1 with a game whose getName
                // returns X sets the title to X and loads that game's icon URL.
                if (game != null) {
                    // read game.getName()
                    gameTitle = game.getName();
                    // read game.getIconUrl()
                    gameImage = game.getIconUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls run for either bit, so a plain invalidateAll also reapplies the current
            // game.
            GameBindings.loadGameIcon(this.mboundView1, gameImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gameTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
