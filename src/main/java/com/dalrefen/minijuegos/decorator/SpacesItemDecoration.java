/*
 * Adds the same pixel gap on the left, right and bottom of each list item, and on top either for
 * every item or for the first one only.
 */
package com.dalrefen.minijuegos.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Espaciado entre los items de una lista
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean spaceTop;

    public SpacesItemDecoration(int space, boolean spaceTop) {
        this.space = space;
        this.spaceTop = spaceTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // With spaceTop false only adapter position 0 gets a top gap, so with space 8 each gap
        // between rows stays 8 px instead of 16.
        if (spaceTop)
            outRect.top = space;
        else if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = space;
    }
}
