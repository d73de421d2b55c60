package com.talvolor.goodreadingstudent.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A margin around the whole content of a list (pixels): left before the first column (or the
 * first item of a horizontal list), top above the first row, right after the last column and
 * bottom below the last row.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MarginItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        // Position across the list (column) and along it (row).
        int across = position % spans;
        int along = position / spans;
        int lastRow = count == 0 ? 0 : (count - 1) / spans;
        boolean firstAcross = across == 0;
        boolean lastAcross = across == spans - 1;
        boolean firstAlong = along == 0;
        boolean lastAlong = along == lastRow;
        if (horizontal) {
            outRect.left = firstAlong ? left : 0;
            outRect.right = lastAlong ? right : 0;
            outRect.top = firstAcross ? top : 0;
            outRect.bottom = lastAcross ? bottom : 0;
        } else {
            outRect.left = firstAcross ? left : 0;
            outRect.right = lastAcross ? right : 0;
            outRect.top = firstAlong ? top : 0;
            outRect.bottom = lastAlong ? bottom : 0;
        }
    }
}
