/*
 * Base sticky-header decoration holding an optional header adapter and a header height that
 * subclasses subtract when placing headers and sizing item offsets.
 */
package stickyheader;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DecorationBase extends RecyclerView.ItemDecoration {

    /**
     * Header id an adapter returns for positions without a header.
     */
    public static final long NO_ID = -1;

    @Nullable
    public HeaderAdapter adapter;

    public int headerHeight;

    public DecorationBase(@Nullable HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean hasHeader(int pos) {
        return adapter != null && adapter.getHeaderId(pos) != NO_ID;
    }

    public final void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    @CallSuper
    public final void setAdapter(@Nullable HeaderAdapter adapter) {
        this.adapter = adapter;
    }
}
