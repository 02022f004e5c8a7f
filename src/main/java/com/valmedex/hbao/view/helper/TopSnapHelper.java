/*
 * Snaps a paging RecyclerView so that the chosen item's leading edge lines up with the list's
 * padded start, on whichever axis the layout manager scrolls. findSnapView picks that item and
 * calculateDistanceToFinalSnap gives the scroll to reach it, replacing the centred alignment of
 * the parent snap helper.
 */
package com.valmedex.hbao.view.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A VanSnapHelper that rests each page with its top on the list's top, for items taller or shorter
 * than the list.
 */
public class TopSnapHelper extends VanSnapHelper {

    public TopSnapHelper(OnPagerChangListener listener) {
        super(listener);
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // Built anew on each call from the layout manager's direction; vertical wins when both
        // axes can scroll.
        return layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Positive moves the content forward: a child starting at 120 px with 20 px of start
        // padding needs a 100 px scroll. The other axis gets 0.
        int distance = helper(layoutManager).getDecoratedStart(targetView) - helper(layoutManager).getStartAfterPadding();
        return layoutManager.canScrollVertically() ? new int[]{0, distance} : new int[]{distance, 0};
    }

    /**
     * The child whose top is nearest the list's top.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Absolute offset, so a child just above the start competes with one just below it.
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            // The strict comparison keeps the first of equally close children; with no children
            // the result is null.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
