/*
 * Data binding for one game row: the constructor collects the row's nine views into slots and
 * hands them to ItemGameUserBinding, and setGame stores the game and asks for a rebind. Two dirty
 * bits track what changed, 0x1 for the game and 0x2 for a full rebind. executeBindings takes and
 * clears them under the object lock, then writes the game's icon, name and description to the
 * views. Changes inside the game object itself cause no rebind; only a new setGame call does.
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
 * Concrete binding for item_game_user: binds the game's icon, name and description into the row.
 * The boost button's label (nameView) is set by the adapter.
 */
public class ItemGameUserBinding2 extends ItemGameUserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the bound icon, name and description; the rest are found by id.
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.menu_layout, 5);
        sViewsWithIds.put(R.id.action_speed, 6);
        sViewsWithIds.put(R.id.tv_boost_status, 7);
        sViewsWithIds.put(R.id.layout_delete, 8);
    }

    public ItemGameUserBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 3 are the views found by their binding tags, and 4 to 8
        // are the views found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemGameUserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the order the superclass constructor takes them,
        // which is why slot 5 comes before slot 4.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            );
        // The binding tags that located the bound views are cleared once found, and the root is
        // then tagged with this binding.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.levelView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit makes the first executeBindings write the views even before any game
                // is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows this layout has no such
        // variable.
        if (BindingIds.game == variableId) {
            setGame((GameInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable GameInfoModel Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.game);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setGame arriving during the
            // bind sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gameIconUrl = null;
        String gameName = null;
        String gameDes = null;
        GameInfoModel game = mGame;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null game clears the three views.
                if (game != null) {
                    // read game.iconUrl
                    gameIconUrl = game.getIconUrl();
                    // read game.name
                    gameName = game.getName();
                    // read game.des
                    gameDes = game.getDes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            GameBindings.loadGameIcon(this.imageView, gameIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, gameDes);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
