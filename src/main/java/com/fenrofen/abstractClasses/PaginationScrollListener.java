/*
 * Calls loadMoreItems when a linear list has scrolled so that its last item is on screen. It does
 * nothing while the subclass reports a load in progress or the last page, so the subclass owns all
 * paging state.
 */
package com.fenrofen.abstractClasses;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener that handles pagination.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (!isLoading() && !isLastPage()) {
            // Example: with 10 items and 4 on screen starting at position 6, 4 + 6 = 10 reaches
            // the end. A first position of -1 (RecyclerView.NO_POSITION, nothing laid out) is
            // excluded by the second test.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }
    protected abstract void loadMoreItems();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
    public abstract int getTotalPageCount();
}
