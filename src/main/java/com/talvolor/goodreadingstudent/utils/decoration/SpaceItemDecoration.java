package com.talvolor.goodreadingstudent.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space (pixels) between the items of a list laid out in one direction: orientation 0 is
 * horizontal, 1 vertical. With edge mode 0 the space is only between items, with 1 it is also
 * before the first item, with 2 also after the last item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;
    private final int edgeMode;

    public SpaceItemDecoration(int space, int orientation, int edgeMode) {
        this.space = space;
        this.orientation = orientation;
        this.edgeMode = edgeMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = position > 0 || edgeMode == 1 ? space : 0;
        int after = position == count - 1 && edgeMode == 2 ? space : 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
