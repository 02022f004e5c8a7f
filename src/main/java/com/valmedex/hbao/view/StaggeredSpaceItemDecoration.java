package com.valmedex.hbao.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps for the two-column staggered grid: the outer edges get the full space, the middle gap is
 * split between both columns, and every cell gets the space below it.
 */
public class StaggeredSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public StaggeredSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int span = params instanceof StaggeredGridLayoutManager.LayoutParams
                ? ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex() : 0;
        outRect.left = span == 0 ? space : space / 2;
        outRect.right = span == 0 ? space / 2 : space;
        if (parent.getChildAdapterPosition(view) < 2) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
