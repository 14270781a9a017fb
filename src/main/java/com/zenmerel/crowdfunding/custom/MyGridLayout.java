/*
 * Lays out adapter-built cells row by row, left to right, and makes each row as tall as its
 * tallest cell including margins. setAdapter has to come before any data change, because the
 * observer it registers calls fillCells, which removes every child and asks the adapter for a
 * fresh view at each position. onMeasure and onLayout compute the same column width and row
 * heights, so the heights summed during measuring match the offsets used during layout.
 */
package com.zenmerel.crowdfunding.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerel.crowdfunding.listener.MyGridBaseAdapter;

/**
 * Grid of the cells a MyGridBaseAdapter builds, in android:columnCount equal columns (3 if not
 * given), as high as all its rows; rebuilt when the adapter calls notifyDataSetChanged.
 */
public class MyGridLayout extends ViewGroup {
    private int columns;
    private MyGridBaseAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillCells();
        }
    };

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnCount});
        // Clamped to at least 1, so the divisions by columns in measure and layout never divide by
        // zero.
        columns = Math.max(1, a.getInt(0, 3));
        a.recycle();
    }

    public void setAdapter(MyGridBaseAdapter adapter) {
        // Unregisters from the old adapter so its later changes stop rebuilding this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must not be null, because it is dereferenced here.
        adapter.registerDataSetObserver(observer);
        fillCells();
    }

    private void fillCells() {
        removeAllViews();
        // No old view is handed back to the adapter, so each cell is built anew unless the adapter
        // caches views itself.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves any remainder unused at the right edge: 1000 px of content in 3
        // columns gives 333 px cells and 1 spare px.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // A cell fills its column unless its layout gives it a smaller fixed width.
            int childWidth = Math.max(0, cellWidth - lp.leftMargin - lp.rightMargin);
            // Only an exact lp.width of 0 or more narrows the cell; MATCH_PARENT and WRAP_CONTENT
            // are negative, so such cells keep the full column width.
            if (lp.width >= 0) {
                childWidth = Math.min(childWidth, lp.width);
            }
            // The height spec comes from an unconstrained parent, so a WRAP_CONTENT cell takes its
            // natural height and an exact lp.height is honoured.
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            // Closes a row after its last column or at the last child: with 3 columns and 7 cells,
            // rows end at i = 2, 5 and 6.
            if (i % columns == columns - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize keeps the summed height unless the parent spec is EXACTLY, which replaces
        // it, or AT_MOST, which caps it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int top = getPaddingTop();
        int count = getChildCount();
        // Steps through rows of columns children each; the last row may be short.
        for (int row = 0; row * columns < count; row++) {
            int rowHeight = 0;
            for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // A cell's x position depends only on its column index, so a cell narrowed by a
                // fixed width sits at the left of its column.
                int left = getPaddingLeft() + (i % columns) * cellWidth + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            top += rowHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
