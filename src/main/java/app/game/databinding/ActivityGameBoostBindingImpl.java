/*
 * Implements the game boost screen's binding. Each setter records a value, sets its bit in
 * dirtyFlags and requests a rebind. executeBindings later writes only the changed values into the
 * views through TextViewBindingAdapter, GameBindings and GameBindingAdapters. The constructor
 * locates views once via mapBindings, which fills a 30-slot array from view tags and the id table
 * built in the static block. dirtyFlags is the state shared between the setters and the binding
 * pass, and every access to it synchronizes on this.
 */
package app.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.game.adapter.GameBindings;
import binding.BindingIds;
import app.game.binding.GameBindingAdapters;
import app.node.GameInfoModel;
import app.viewmodel.GameBoostViewModel;
import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.game.R;
import com.lib.core.view.AnnouncementTextView;

public class ActivityGameBoostBindingImpl extends ActivityGameBoostBinding {

    /**
     * Null because this layout has no included binding layouts to map.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 9 to 29 of the bindings array. Slots 0 to 8 hold the views whose tags
     * the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x80, so the
     * first pass is a full rebind.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivDelayIcon;
    @NonNull
    public final ImageView ivBoostIcon;

    static {
        includedLayouts = null;
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.iv_bg, 9);
        viewIdIndexes.put(R.id.view_status_bar, 10);
        viewIdIndexes.put(R.id.navigation, 11);
        viewIdIndexes.put(R.id.layout_tips, 12);
        viewIdIndexes.put(R.id.layout_game_info, 13);
        viewIdIndexes.put(R.id.game_info_top_line, 14);
        viewIdIndexes.put(R.id.tv_boost_time, 15);
        viewIdIndexes.put(R.id.layout_game_boost_delay, 16);
        viewIdIndexes.put(R.id.tv_delay, 17);
        viewIdIndexes.put(R.id.layout_game_boost_loss, 18);
        viewIdIndexes.put(R.id.tv_loss, 19);
        viewIdIndexes.put(R.id.layout_game_nodes, 20);
        viewIdIndexes.put(R.id.tv_node_title, 21);
        viewIdIndexes.put(R.id.layout_game_mode, 22);
        viewIdIndexes.put(R.id.layout_game_network, 23);
        viewIdIndexes.put(R.id.layout_game_network_wifi, 24);
        viewIdIndexes.put(R.id.layout_game_network_data, 25);
        viewIdIndexes.put(R.id.layout_boost_action, 26);
        viewIdIndexes.put(R.id.btn_stop_game_boost, 27);
        viewIdIndexes.put(R.id.layout_open_game, 28);
        viewIdIndexes.put(R.id.btn_game_boost_action_big, 29);
    }

    public ActivityGameBoostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, covering indexes 0 to 29 read by the array constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIdIndexes));
    }

    public ActivityGameBoostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type, so a view of another type at that slot fails
        // here with ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[29], (ShapeButton) bindings[27], (Guideline) bindings[14], (ImageView) bindings[9], (ImageView) bindings[2], (LinearLayout) bindings[26], (ShapeLinearLayout) bindings[16], (ShapeLinearLayout) bindings[18], (ShapeConstraintLayout) bindings[13], (ShapeLinearLayout) bindings[22], (ShapeConstraintLayout) bindings[23], (LinearLayout) bindings[25], (LinearLayout) bindings[24], (ShapeConstraintLayout) bindings[20], (ShapeLinearLayout) bindings[28], (ShapeLinearLayout) bindings[12], (NavigationBar) bindings[11], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[19], (TextView) bindings[8], (TextView) bindings[21], (AnnouncementTextView) bindings[1], (FrameLayout) bindings[10]);
        // Clears the binding tags that mapBindings used to find the tagged views in slots 0 to 8.
        this.ivGameIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivDelayIcon = (ImageView) bindings[6];
        this.ivDelayIcon.setTag(null);
        this.ivBoostIcon = (ImageView) bindings[7];
        this.ivBoostIcon.setTag(null);
        this.tvGameName.setTag(null);
        this.tvGameMode.setTag(null);
        this.tvGameNameInfo.setTag(null);
        this.tvLossValue.setTag(null);
        this.announcementText.setTag(null);
        // Records this binding on the root view so DataBindingUtil can look it up from the root
        // later.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void setBoostState(@Nullable GameBoostViewModel boostState) {
        this.mBoostState = boostState;
    }

    @Override
    public void setBoostRunning(@Nullable Boolean boostRunning) {
        this.mBoostRunning = boostRunning;
        // The lock keeps this read-modify-write of dirtyFlags from racing with executeBindings
        // clearing it.
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.boostRunning);
        // Schedules executeBindings instead of running it now, so several setters in a row lead to
        // one pass.
        super.requestRebind();
    }

    @Override
    public void setShowLoss(@Nullable Boolean showLoss) {
        this.mShowLoss = showLoss;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.showLoss);
        super.requestRebind();
    }

    @Override
    public void setGameInfo(@Nullable GameInfoModel gameInfo) {
        this.mGameInfo = gameInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.gameInfo);
        super.requestRebind();
    }

    @Override
    public void setGameMode(@Nullable String gameMode) {
        this.mGameMode = gameMode;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.gameMode);
        super.requestRebind();
    }

    @Override
    public void setGameName(@Nullable String gameName) {
        this.mGameName = gameName;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.gameName);
        super.requestRebind();
    }

    @Override
    public void setShowDelay(@Nullable Boolean showDelay) {
        this.mShowDelay = showDelay;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.showDelay);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the initial -1 and the full-rebind 0x80.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 already covers every per-variable bit it
            // drops.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear happen under one lock. A setter that runs during the pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the flags are cleared. A value set in between is written now and
        // written again on the next pass.
        String gameName = this.mGameName;
        Boolean showDelay = this.mShowDelay;
        String gameMode = this.mGameMode;
        Boolean showLoss = this.mShowLoss;
        GameInfoModel gameInfo = this.mGameInfo;
        Boolean boostRunning = this.mBoostRunning;

        boolean showDelayValue = false;
        boolean showLossValue = false;
        String name = null;
        boolean boostRunningValue = false;
        String iconUrl = null;
        String tip = null;

        // Each bit of dirtyFlags marks one changed variable; 0x80 marks a full rebind.
        if ((dirtyFlags & 0x84L) != 0) {
            // safeUnbox turns a null Boolean into false.
            showDelayValue = safeUnbox(showDelay);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            showLossValue = safeUnbox(showLoss);
        }
        // Each mask pairs one variable's bit with 0x80. setGameInfo alone gives 0x20, which
        // matches 0xa0 but not 0x84, 0x90, 0xc0, 0x82 or 0x88, so only the icon, info name and tip
        // are rebound.
        if ((dirtyFlags & 0xa0L) != 0) {
            // With a null gameInfo, iconUrl, name and tip stay null and are still written below,
            // which clears those views.
            if (gameInfo != null) {
                iconUrl = gameInfo.getIconUrl();
                name = gameInfo.getName();
                tip = gameInfo.getTip();
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            boostRunningValue = safeUnbox(boostRunning);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            GameBindings.loadGameIcon(this.ivGameIcon, iconUrl);
            TextViewBindingAdapter.setText(this.tvGameNameInfo, name);
            TextViewBindingAdapter.setText(this.announcementText, tip);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            GameBindingAdapters.bindSelected(this.ivDelayIcon, showDelayValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            GameBindingAdapters.bindSelected(this.ivBoostIcon, boostRunningValue);
        }
        // gameName goes to tvGameName through bindProxyMode, and gameMode goes to tvGameMode
        // through bindNode.
        if ((dirtyFlags & 0x82L) != 0) {
            GameBindingAdapters.bindProxyMode(this.tvGameName, gameName);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            GameBindingAdapters.bindNode(this.tvGameMode, gameMode);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            GameBindingAdapters.bindDoubleChannel(this.tvLossValue, showLossValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // An unknown id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BindingIds.boostState == variableId) {
            setBoostState((GameBoostViewModel) value);
        } else if (BindingIds.gameName == variableId) {
            setGameName((String) value);
        } else if (BindingIds.showDelay == variableId) {
            setShowDelay((Boolean) value);
        } else if (BindingIds.gameMode == variableId) {
            setGameMode((String) value);
        } else if (BindingIds.showLoss == variableId) {
            setShowLoss((Boolean) value);
        } else if (BindingIds.gameInfo == variableId) {
            setGameInfo((GameInfoModel) value);
        } else if (BindingIds.boostRunning == variableId) {
            setBoostRunning((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0, so there is no
        // field change to react to.
        return false;
    }
}
