/*
 * Lets decorations group positions by header id and create and bind a header holder for each
 * group.
 */
package stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderAdapter<T extends RecyclerView.ViewHolder> {

    interface Orientation {
        int VERTICAL = 0;
        int HORIZONTAL = 1;
    }

    /**
     * Positions returning equal ids form one group; -1 (DecorationBase.NO_ID) means no header.
     */
    long getHeaderId(int position);

    T createHeader(ViewGroup parent);

    void bindHeader(T holder, int position);
}
