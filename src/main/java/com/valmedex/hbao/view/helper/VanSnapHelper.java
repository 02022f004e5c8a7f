/*
 * Extends the pager snap helper with a scroll listener that reports page changes. When scrolling
 * settles, it asks findSnapView, which subclasses may override, for the resting item and reports
 * that item's adapter position if it differs from currentPosition.
 */
package com.valmedex.hbao.view.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a RecyclerView one item per fling and tells the listener which item became the page once
 * the list comes to rest on another item.
 */
public class VanSnapHelper extends PagerSnapHelper {

    public interface OnPagerChangListener {
        void onPagerChange(int position, int state);
    }

    public final OnPagerChangListener listener;
    /**
     * Starts at NO_POSITION, so the first settled page is always reported.
     */
    public int currentPosition = RecyclerView.NO_POSITION;

    public VanSnapHelper(OnPagerChangListener listener) {
        this.listener = listener;
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only the settled state counts, so the state passed to the listener is always idle.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
                return;
            }
            View snapView = findSnapView(recyclerView.getLayoutManager());
            if (snapView == null) {
                return;
            }
            int position = recyclerView.getLayoutManager().getPosition(snapView);
            // Settling on the same page again, or on a view with no adapter position, reports
            // nothing.
            if (position != currentPosition && position != RecyclerView.NO_POSITION) {
                currentPosition = position;
                if (listener != null) {
                    listener.onPagerChange(position, newState);
                }
            }
        }
    };

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            // Removing before adding keeps the listener from being registered twice when the
            // helper is attached to the same list again.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }
}
