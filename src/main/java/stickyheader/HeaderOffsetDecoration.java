/*
 * Sticky headers that reserve their own space: each group's first item gets a top offset for its
 * header, and headers are drawn in that gap above the item and pushed up by the next group's item.
 * isFirstInGroup decides which items get space. The configured headerHeight is taken off the
 * reserved space except at the list's first position, or its last when reversed.
 */
package stickyheader;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kk.Config;

public class HeaderOffsetDecoration extends HeaderDecoration {

    public HeaderOffsetDecoration(HeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);

        // The RecyclerView's own adapter supplies the item count; headers still come from the
        // HeaderAdapter field.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int top = 0;
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition != RecyclerView.NO_POSITION && hasHeader(childAdapterPosition)) {
            //拥有头部
            //如果当前的itemview是分组的第一条
            if (isFirstInGroup(parent, childAdapterPosition)) {
                RecyclerView.ViewHolder holder = getHeaderHolder(parent, childAdapterPosition);
                if (holder != null) {
                    // E.g. with a header 80 tall and headerHeight 30, the list's end position
                    // keeps 80 and other positions get 50; a headerHeight of 100 gives 0.
                    top = holder.itemView.getHeight();
                    if (Config.isReversed(parent)) {
                        //逆向
                        if (childAdapterPosition != adapter.getItemCount() - 1) {
                            //当前position不是列表的最后一条
                            top = Math.max(0, top - headerHeight);
                        }
                    } else {
                        //顺向
                        if (childAdapterPosition != 0) {
                            //当前position不是列表的第一条
                            //如果headerHeight大于Header的高度则不留Offset，否则减去headerHeight
                            if (headerHeight > top) {
                                top = 0;
                            } else {
                                top -= headerHeight;
                            }
                        }
                    }
                }
            }
        }
        rect.set(0, top, 0, 0);
    }

    @Override
    public int getHeaderTop(boolean reverse, View child, View headerView, int position) {
        // Header top is the child's Y less the header height and the child's top margin, clamped
        // at 0; e.g. Y 120, height 80 and margin 10 give 30.
        int childHeight = headerView.getHeight();//获取Header的高度

        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        int topMargin = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            //如果布局的margin参数是MarginLayoutParams的话就获取top
            topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        //第一项需要减去Header高度与headerHeight中的较大值
        if (position == 0) {
            childHeight = Math.max(childHeight, headerHeight);
        }
        return (int) Math.max(0, child.getY() - childHeight - topMargin);
    }

    @Override
    public int getHeaderOffset(@Nullable RecyclerView.ViewHolder headerHolder, int headerY, View itemView) {
        // E.g. an item at Y 100, headerY 60 and this header 50 tall give -10; only negative
        // results move the current header.
        if (headerHolder == null) {
            return 0;
        }
        //用推动offset的Item的Y减去Header的底部位置
        return (int) itemView.getY() - (headerY + headerHolder.itemView.getHeight());
    }


    @Override
    public int getWidthMode() {
        // EXACTLY bounds header measurement by the list's measured width less padding, so
        // match_parent headers span the list.
        return View.MeasureSpec.EXACTLY;
    }

    /**
     * 检查当前Position的Item是否是分组的第一项
     *
     * @param parent   列表
     * @param position Item的Position
     * @return 是否是第一项
     */
    public final boolean isFirstInGroup(@NonNull RecyclerView parent, int position) {
        //如果adapter是空的
        if (adapter == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        // The || short-circuit skips the lookup past either end: position + 1 at the last item and
        // position - 1 at 0.
        if (Config.isReversed(parent)) {
            return position == layoutManager.getItemCount() - 1 || //当前position是最后一条或当前的HeaderId与下一条不同
                    adapter.getHeaderId(position + 1) != adapter.getHeaderId(position);
        } else {
            return position == 0 || //当前position时第一条或当前的Header和上一条不同
                    adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
        }
    }
}
