package com.welbebex.pharmacist.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * endless scroll
 */
public abstract class EndlessScrollListener extends RecyclerView.n {

    private boolean canLoadMore = false;

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // when stop and the last item visible
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                layoutManager.q() == layoutManager.I() - 1 && canLoadMore) {
            // load more data
            onLoadMore();
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // scroll down
        canLoadMore = dy > 0;
    }

    public abstract void onLoadMore();
}
