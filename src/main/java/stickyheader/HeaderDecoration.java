/*
 * Draws sticky group headers over a RecyclerView after its items. onDrawOver walks the visible
 * children in layout order, reversed when Config.isReversed says so, and calls drawHeader for each
 * one, threading the last drawn header id through so that each group's header is drawn once, at
 * its first visible child. getHeaderHolder builds, binds, measures and lays out a header holder on
 * demand. Subclasses give the header's normal top through getHeaderTop and how far an incoming
 * group's item pushes it through getHeaderOffset, which getHeaderY consults via getPushOffset for
 * the edge child.
 */
package stickyheader;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kk.Config;

public abstract class HeaderDecoration extends DecorationBase {

    /**
     * 获取当前Header的Top坐标
     *
     * @param reverse     是否逆向
     * @param child       Item View
     * @param headerView  Header View
     * @param adapterPosition Item在列表中的Index
     * @return headerView的Top坐标
     */
    public abstract int getHeaderTop(boolean reverse, View child, View headerView, int adapterPosition);

    /**
     * 获取根据推上去的Offset的位置
     *
     * @param headerHolder 需要推上去的VH
     * @param itemOffset  Header的高度
     * @param itemView    推动Header的Item View
     * @return 推上去的位置
     */
    public abstract int getHeaderOffset(@Nullable RecyclerView.ViewHolder headerHolder, int itemOffset, View itemView);

    /**
     * 控制宽的测量规则
     *
     * @return 宽的Mode
     */
    public int getWidthMode() {
        // With UNSPECIFIED, the header is not bounded by the list's width when it is measured in
        // getHeaderHolder.
        return View.MeasureSpec.UNSPECIFIED;
    }

    /**
     * 控制高的测量规则
     *
     * @return 高的Mode
     */
    public int getHeightMode() {
        return View.MeasureSpec.UNSPECIFIED;
    }


    /**
     * 需要推上去的Offset的位置
     *
     * @param parent         列表
     * @param headerHeight   Header的高度
     * @param currentHeaderId 当前HeaderId
     * @param childIndex     子Item的Index
     * @return 推上去的Offset，没有则为0
     */
    public final int getPushOffset(@NonNull RecyclerView parent, int headerHeight, long currentHeaderId, int childIndex) {
        // Returns a nonzero value only when the child at childIndex starts a different, non-empty
        // header group; that group's fresh holder goes to getHeaderOffset along with the current
        // header height. A negative result means the current header must move up by that much.
        int childAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(childIndex));
        if (adapter == null || childAdapterPosition == RecyclerView.NO_POSITION) {
            return 0;
        }
        //获取推进来的HeaderId
        long pushedHeaderId = adapter.getHeaderId(childAdapterPosition);
        if (pushedHeaderId != currentHeaderId && pushedHeaderId != NO_ID) {
            //如果推进来的Header不是当前的Header
            return getHeaderOffset(getHeaderHolder(parent, childAdapterPosition), headerHeight, parent.getChildAt(childIndex));
        }
        return 0;
    }

    /**
     * Draws the header for the child at childIndex when its group differs from currentHeaderId,
     * and returns the id to pass for the next child. The current id comes back unchanged when the
     * child has no position, has no header, or belongs to the group already drawn.
     */
    public final long drawHeader(Canvas c, RecyclerView parent, boolean reverse, int childIndex, long currentHeaderId) {
        View child = parent.getChildAt(childIndex);
        int childAdapterPosition = parent.getChildAdapterPosition(child);//获取子item在Adapter中的position
        //adapter是空的 或者 当前的Item没有position 都不进行操作
        if (this.adapter == null || childAdapterPosition == RecyclerView.NO_POSITION) {
            return currentHeaderId;
        }
        if (hasHeader(childAdapterPosition)) {
            //拥有头部
            long headerId = adapter.getHeaderId(childAdapterPosition);
            //如果是设置了头部的position 且 当前Header还未绘制
            if (headerId != currentHeaderId) {
                //获取到当前Header和当前HeaderView
                RecyclerView.ViewHolder holder = getHeaderHolder(parent, childAdapterPosition);
                // A null holder still returns headerId, so the group counts as drawn.
                if (holder != null) {
                    View firstView = holder.itemView;
                    // The position argument here is childIndex + 1, not an adapter position.
                    int firstHeaderTop = getHeaderTop(reverse, child, firstView, childIndex + 1);
                    // Only queried when a previous position exists.
                    long headerId2 = childAdapterPosition > 0 ? this.adapter.getHeaderId(childAdapterPosition - 1) : NO_ID;
                    //第一个子View且上一条拥有不同的Header时
                    if (childIndex == 0 && firstHeaderTop > 0 && childAdapterPosition > 0 &&
                            hasHeader(childAdapterPosition - 1) && headerId2 != headerId) {
                        // The first visible child's header sits below the top and the previous
                        // position is in another group, so that group's header is drawn stacked
                        // just above, its top clamped to at most 0; e.g. a first header top of 30
                        // and a previous header height of 50 give -20.
                        RecyclerView.ViewHolder viewHolder = getHeaderHolder(parent, childAdapterPosition - 1);
                        if (viewHolder != null) {
                            //上一个Header摆在当前Header之上
                            int lastHeaderTop = firstHeaderTop - viewHolder.itemView.getHeight();
                            //如果lastHeaderTop大于0则置为0
                            lastHeaderTop = lastHeaderTop > 0 ? 0 : lastHeaderTop;
                            //画出上一个Header
                            drawHeaderView(c, child, viewHolder, lastHeaderTop);
                            //画出当前Header
                            drawHeaderView(c, child, holder, firstHeaderTop);
                        }
                        return headerId;
                    } else {
                        // Otherwise the top comes from getHeaderY, which may push the header up
                        // when the next group's item comes close.
                        int headersHeight = getHeaderY(parent, reverse, child, firstView, childAdapterPosition, childIndex);
                        drawHeaderView(c, child, holder, headersHeight);
                        return headerId;
                    }
                } else {
                    return headerId;
                }
            } else {
                return currentHeaderId;
            }
        } else {
            return currentHeaderId;
        }
    }

    /**
     * 绘制Header的具体方法
     */
    public final void drawHeaderView(Canvas c, View child, RecyclerView.ViewHolder holder, int headersHeight) {
        if (holder == null) {
            return;
        }
        View headerView = holder.itemView;
        // Canvas save/restore keeps the translation from shifting later drawing; the header is
        // drawn at the child's left and the given top, and its view translation is set to the same
        // values.
        c.save();
        c.translate(child.getLeft(), headersHeight);
        headerView.setTranslationX(child.getLeft());
        headerView.setTranslationY(headersHeight);
        headerView.draw(c);
        c.restore();
    }

    /**
     * 获取Header需要摆放的位置
     *
     * @param parent           列表
     * @param reverse          是否逆向
     * @param child            Item View
     * @param headerView       Header View
     * @param adapterPosition    Item Position
     * @param childIndex       Item在列表中的Index
     * @return Header的Top坐标
     */
    public final int getHeaderY(RecyclerView parent, boolean reverse, View child, View headerView, int adapterPosition, int childIndex) {
        //当前列表的子View数
        int itemCount = parent.getChildCount();
        int headerHeight = headerView.getHeight();
        // Push offsets are searched only for the last child when reversed or the first child
        // otherwise, and the first negative getPushOffset result wins; if none is negative, the
        // subclass's getHeaderTop is used. In the reverse loop, index itemCount - 1 is the child
        // itself, whose id matches, so it yields 0.
        if (adapter != null) {
            long currentHeaderId = adapter.getHeaderId(adapterPosition);
            //先尝试使用画上一个Header的方式寻找是否有合适的Offset
            if (reverse && childIndex == itemCount - 1) {
                //如果是反向且是最后一条
                for (int i = itemCount - 1; i >= 1; i--) {
                    //循环找到最后一条有其他HeaderId的Index
                    int nextReverseChildIndex = getPushOffset(parent, headerHeight, currentHeaderId, i);
                    if (nextReverseChildIndex < 0) {
                        //如果找到了有Offset展示的Item
                        return nextReverseChildIndex;
                    }
                }
            }
            if (!reverse && childIndex == 0) {
                //如果是正序并且是第一项
                for (int i = 1; i < itemCount; i++) {
                    //循环找到第一条有其他HeaderId的Item
                    int nextChildIndex = getPushOffset(parent, headerHeight, currentHeaderId, i);
                    if (nextChildIndex < 0) {
                        //如果找到了有Offset展示的Item
                        return nextChildIndex;
                    }
                }
            }
        }
        //没有找到需要推动的Offset，按照正常逻辑计算Header的位置
        return getHeaderTop(reverse, child, headerView, childIndex);
    }

    @Nullable
    public RecyclerView.ViewHolder getHeaderHolder(RecyclerView parent, int position) {
        if (adapter == null) {
            return null;
        }
        // A new holder is created and bound on every call; nothing is cached between calls.
        RecyclerView.ViewHolder holder = adapter.createHeader(parent);
        View headerView = holder.itemView;
        adapter.bindHeader(holder, position);
        //获取widthSpec
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), getWidthMode());
        //获取heightSpec
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), getHeightMode());

        //获取子View的MeasureSpec
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                headerView.getLayoutParams().width);
        // getChildMeasureSpec subtracts the parent's padding and lets the header's layout params
        // choose match, wrap or fixed size within the parent's measured size and the subclass
        // modes.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                headerView.getLayoutParams().height);

        // Measuring and laying out at the origin makes itemView.getHeight() valid for callers;
        // drawHeaderView positions the header later by translating the canvas.
        headerView.measure(childWidthSpec, childHeightSpec);
        //进行布局
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        return holder;
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getChildCount();
        // Starting at NO_ID means the first child that has a header draws it.
        long currentHeaderId = NO_ID;
        // Reversed lists are walked from the last child index down, passing reverse = true so that
        // getHeaderY and getHeaderTop use their reversed cases.
        if (Config.isReversed(parent)) {
            //如果是反向
            for (int childIndex = itemCount - 1; childIndex >= 0; childIndex--) {
                currentHeaderId = drawHeader(c, parent, true, childIndex, currentHeaderId);
            }
        } else {
            //如果是正向
            for (int childIndex = 0; childIndex < itemCount; childIndex++) {
                currentHeaderId = drawHeader(c, parent, false, childIndex, currentHeaderId);
            }
        }
    }

    public HeaderDecoration(@Nullable HeaderAdapter adapter) {
        super(adapter);
    }
}
