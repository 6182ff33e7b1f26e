package com.galnolor.youtubeplayer.freelovemusic.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the same gap as between cells; without it only the inner gaps are set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position; it keeps no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Every item is taken as one cell wide, so position alone gives its column.
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            // Each column's left and right shares add up to one gap, e.g. with 2 columns and a
            // 10px gap: column 0 gets 10 | 5 and column 1 gets 5 | 10.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets a top gap. Every row's bottom gap is what separates it from
            // the next row.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges the shares still add up to one gap between neighbours. With 2 columns
            // and 10px, column 0 gets 0 | 5 and column 1 gets 5 | 0.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // The first row has no top gap; every later row gets one above it.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
