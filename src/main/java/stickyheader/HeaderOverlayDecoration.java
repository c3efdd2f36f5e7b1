/*
 * Draws headers over the items, at each group's item top, instead of reserving space for them.
 */
package stickyheader;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderOverlayDecoration extends HeaderDecoration {

    public HeaderOverlayDecoration(@NonNull HeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getHeaderTop(boolean reverse, View child, View headerView, int position) {
        // E.g. a first position at Y 100 with headerHeight 30 draws at 70.
        int top = (int) child.getY();
        if (!reverse && position == 0 && top > 0) {
            //如果是正序且当前的position是0并且top大于0，减去headerHeight
            return Math.max(0, top - headerHeight);
        }
        return Math.max(0, top);
    }

    @Override
    public int getHeaderOffset(@Nullable RecyclerView.ViewHolder headerHolder, int itemOffset, View itemView) {
        // E.g. an item at Y 40 and an itemOffset of 60 give -20, pushing the header up 20.
        return (int) (itemView.getY() - itemOffset);
    }
}
