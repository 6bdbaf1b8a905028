/*
 * Lays out a vertically scrolling grid with its own placement and scrolling rules. On each layout
 * pass, placeItems computes one rectangle per adapter position in content coordinates, using a
 * table of taken cells, and records the total contentHeight. fill then attaches only the items
 * whose rectangles cross the window that starts at scrollOffset. scrollVerticallyBy moves that
 * window inside the content and runs fill again, so scrolling never re-runs placement. itemRects,
 * contentHeight and scrollOffset are shared by these steps, and placeItems must run before fill.
 */
package com.soldeno.lysn.moim.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical grid of columnCount columns in which each item covers columnSpan x rowSpan cells and
 * takes the first free cells from the top left. A cell is as high as it is wide times
 * itemHeightRatio.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Supplies the cells each adapter position covers; it is asked once per item on every layout
     * pass.
     */
    public interface SpanSizeProvider {
        SpanSize getSpanSize(int position);
    }

    public static class SpanSize {
        private final int columnSpan;
        private final int rowSpan;
        /**
         * When set, the item covers every column, whatever columnSpan says.
         */
        private final boolean fullWidth;

        public SpanSize(int columnSpan, int rowSpan, boolean fullWidth) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
            this.fullWidth = fullWidth;
        }

        public int getColumnSpan() {
            return columnSpan;
        }

        public int getRowSpan() {
            return rowSpan;
        }
    }

    private final SpanSizeProvider spanSizeProvider;
    private final int columnCount;
    private final float itemHeightRatio;
    /**
     * Rectangle of each adapter position in content coordinates, indexed by position, with no
     * padding or scroll applied.
     */
    private final List<Rect> itemRects = new ArrayList<>();
    private int contentHeight;
    /**
     * Pixels of content scrolled past the top edge; kept between 0 and contentHeight minus the
     * visible height.
     */
    private int scrollOffset;

    public SpannedGridLayoutManager(SpanSizeProvider spanSizeProvider, int columnCount, float itemHeightRatio) {
        this.spanSizeProvider = spanSizeProvider;
        this.columnCount = columnCount;
        this.itemHeightRatio = itemHeightRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        placeItems(state.getItemCount());
        // Clamps an offset kept from before the items or size changed; when the content is shorter
        // than the view, the upper bound is negative and max turns it into 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - visibleHeight()));
        fill(recycler);
    }

    // Puts each item in the first row and column where all the cells it covers are free.
    private void placeItems(int itemCount) {
        itemRects.clear();
        // Example: a width of 1080 with no padding and 3 columns gives cells 360 wide, and with
        // itemHeightRatio 1.0 they are also 360 high. Pixels left over by the integer division
        // stay unused on the right.
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
        int cellHeight = Math.round(cellWidth * itemHeightRatio);
        // One boolean array per grid row, grown on demand; true marks a covered cell.
        List<boolean[]> taken = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            SpanSize size = spanSizeProvider.getSpanSize(i);
            // Spans are clamped so an item covers at least one cell and never more columns than
            // the grid has, which guarantees the search below finds a place.
            int cols = size.fullWidth ? columnCount : Math.max(1, Math.min(size.columnSpan, columnCount));
            int rows = Math.max(1, size.rowSpan);
            // Scans rows from the top and columns from the left and stops at the first fit.
            // Example with 3 columns: a 2x2 item takes rows 0-1, columns 0-1; a 1x1 then goes to
            // row 0, column 2; the next 1x1 to row 1, column 2; a 2x1 to row 2, column 0.
            for (int row = 0, placed = 0; placed == 0; row++) {
                for (int col = 0; col + cols <= columnCount && placed == 0; col++) {
                    if (isFree(taken, row, col, cols, rows)) {
                        for (int r = row; r < row + rows; r++) {
                            while (taken.size() <= r) taken.add(new boolean[columnCount]);
                            for (int c = col; c < col + cols; c++) taken.get(r)[c] = true;
                        }
                        itemRects.add(new Rect(col * cellWidth, row * cellHeight, (col + cols) * cellWidth, (row + rows) * cellHeight));
                        placed = 1;
                    }
                }
            }
        }
        // Counts every row that holds a covered cell, so the example above gives 3 cell heights.
        contentHeight = taken.size() * cellHeight;
    }

    private boolean isFree(List<boolean[]> taken, int row, int col, int cols, int rows) {
        // Rows past the end of the table have no taken cells yet, so they count as free.
        for (int r = row; r < row + rows && r < taken.size(); r++) {
            for (int c = col; c < col + cols; c++) {
                if (taken.get(r)[c]) return false;
            }
        }
        return true;
    }

    // Adds the items whose cells show between scrollOffset and the bottom edge.
    private void fill(RecyclerView.Recycler recycler) {
        for (int i = 0; i < itemRects.size(); i++) {
            Rect rect = itemRects.get(i);
            // Skips items wholly above or below the window. Example: with offset 500 and a visible
            // height of 600, an item spanning 720 to 1080 is kept and placed at 220 plus the top
            // padding.
            if (rect.bottom <= scrollOffset || rect.top >= scrollOffset + visibleHeight()) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Measured to exactly the rectangle, so the child fills its cells whatever its own
            // layout params say.
            view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
            int top = rect.top - scrollOffset + getPaddingTop();
            layoutDecorated(view, rect.left + getPaddingLeft(), top, rect.right + getPaddingLeft(), top + rect.height());
        }
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps dy so the offset stays between 0 and contentHeight minus the visible height.
        // Example: content 1000, visible 600, offset 350 and dy 100 give a delta of 50. A zero
        // result tells the RecyclerView that nothing scrolled.
        int delta = Math.max(-scrollOffset, Math.min(dy, contentHeight - visibleHeight() - scrollOffset));
        if (delta == 0) return 0;
        scrollOffset += delta;
        // Every view is scrapped and then re-added by fill, which can take it back from the scrap.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return delta;
    }

    /**
     * Scans all attached children for the highest adapter position; returns NO_POSITION when none
     * is attached.
     */
    public int findLastVisibleItemPosition() {
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getPosition(getChildAt(i)));
        }
        return last;
    }
}
