/*
 * Calls onLoadMore when a RecyclerView comes to rest with its last item visible after a downward
 * scroll. onScrolled records the direction, and onScrollStateChanged checks it once scrolling
 * stops.
 */
package com.welbebex.pharmacist.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * endless scroll
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean canLoadMore = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager or a subclass of it. For example, with 20 items
        // the last visible position must be 19.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // when stop and the last item visible
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && canLoadMore) {
            // load more data
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scroll down
        canLoadMore = dy > 0;
    }

    public abstract void onLoadMore();
}
