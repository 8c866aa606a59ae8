package com.welmenia.media.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Up to nine pictures in a grid: one picture at its own size, four in two columns, any other
 * count in three columns of square cells.
 */
public class NineGridView extends ViewGroup {

    /** The pictures of the grid. */
    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        /** The view of the cell; itemView is the cell's former view to reuse, or null. */
        View getView(int position, View itemView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    /**
     * An adapter with more items shows only the first nine.
     */
    private static final int MAX_COUNT = 9;

    private NineGridAdapter<?> adapter;
    private OnImageClickListener onImageClickListener;
    private final int spacing;
    private int singleWidth;
    private int singleHeight;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp, used as the gap between columns and between rows.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public NineGridAdapter<?> getAdapter() {
        return adapter;
    }

    /** Fills the grid from the adapter, reusing the cells already there. */
    public void setAdapter(NineGridAdapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter empties the grid.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Surplus cells are removed from the end, so the cells below count keep their indexes for
        // reuse.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old);
            // A reused view keeps its place. A different view replaces the old cell at the same
            // index.
            if (view != old) {
                if (old != null) removeViewAt(i);
                addView(view, i, generateDefaultLayoutParams());
            }
            final int position = i;
            // Set again on every setAdapter, so each cell reports its current position.
            view.setOnClickListener(v -> {
                if (onImageClickListener != null) onImageClickListener.onImageClick(position, v);
            });
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    /** The size a single picture is shown at (scaled down to fit); without it, it is one square cell. */
    public void setSingleImageSize(int width, int height) {
        singleWidth = width;
        singleHeight = height;
        requestLayout();
    }

    private int columns(int count) {
        if (count == 1) return 1;
        // Two and four go in two columns, so four make a 2x2 grid instead of three plus one.
        if (count == 4 || count == 2) return 2;
        return 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        // A single picture uses its own size only when both width and height are positive.
        // Otherwise it takes one square cell.
        if (count == 1 && singleWidth > 0 && singleHeight > 0) {
            int w = Math.min(singleWidth, available);
            // Keeps the aspect ratio. For example, 800x600 in 400 of space gives 400x300 (integer
            // division).
            int h = singleHeight * w / singleWidth;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 0) {
            int cell = cellSize(available);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Rounds up: 5 pictures in 3 columns give 2 rows.
            int rows = (count + columns(count) - 1) / columns(count);
            // Gaps sit only between rows. For example, 2 rows of 100 with a spacing of 4 give 204.
            height = rows * cell + (rows - 1) * spacing;
        }
        // The width is always the full size of the measure spec, whatever its mode.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    /** Every cell is a third of the width less the gaps, in two-column grids too. */
    private int cellSize(int available) {
        // For example, 320 of space with a spacing of 4 gives (320 - 8) / 3 = 104.
        return (available - 2 * spacing) / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Positions come from each child's measured size, so a single picture sits at the top
            // left.
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
