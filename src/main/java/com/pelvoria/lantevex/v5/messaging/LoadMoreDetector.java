package com.pelvoria.lantevex.v5.messaging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks its listener for the next page when the user scrolls the list to its last row. It asks once per
 * page: again after setLoading(false), or once the list has grown.
 */
public class LoadMoreDetector extends RecyclerView.OnScrollListener {

    public interface Listener {
        void onLoadMore();
    }

    private final LinearLayoutManager layoutManager;
    private Listener listener;
    private boolean loading;
    private int itemCountWhenLoading;

    public LoadMoreDetector(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (loading && itemCount > itemCountWhenLoading) {
            loading = false;
        }
        if (!loading && listener != null && dy != 0 && itemCount > 0
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loading = true;
            itemCountWhenLoading = itemCount;
            listener.onLoadMore();
        }
    }
}
