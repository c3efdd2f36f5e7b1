package kk;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout questions the sticky-header decorations ask about their list.
 */
public final class Config {
    private Config() {
    }

    /**
     * True when the list lays its items out from the end (a reversed LinearLayoutManager).
     */
    public static boolean isReversed(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
    }
}
