package com.talvolor.goodreadingstudent.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a vertical grid of spanCount columns: horizontalSpacing between neighbouring
 * columns, verticalSpacing between rows, and leftEdge / rightEdge beside the first and last
 * column. The offsets are shared out so that every column keeps the same width. All values are
 * pixels.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int leftEdge;
    private final int rightEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing,
                                     int leftEdge, int rightEdge) {
        this.spanCount = Math.max(1, spanCount);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Each item's left and right offsets add up to the same share of the row's spacing.
        int share = (leftEdge + rightEdge + (spanCount - 1) * horizontalSpacing) / spanCount;
        int left = leftEdge + column * (horizontalSpacing - share);
        outRect.left = left;
        outRect.right = share - left;
        outRect.top = position >= spanCount ? verticalSpacing : 0;
        outRect.bottom = 0;
    }
}
