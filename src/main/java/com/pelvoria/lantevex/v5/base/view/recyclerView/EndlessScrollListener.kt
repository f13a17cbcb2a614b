/*
 * Requests further pages as a RecyclerView scrolls near its end. On each scroll it compares the
 * item count with the last count seen. A rise ends a pending load, and a drop means the list was
 * reset to the starting page. When nothing is loading and the end comes within the threshold, it
 * advances the page and calls onLoadMore. It then waits for new items, or for stopLoading.
 */
package com.pelvoria.lantevex.v5.base.view.recyclerView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    threshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private val startingPage = 1
    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starts true, so the first rise in item count is taken as the initial load finishing.
     */
    private var loading = true
    private var visibleThreshold: Int

    init {
        // The threshold is scaled by the span count: threshold 5 on a 3-span grid starts loading
        // within 15 items of the end.
        visibleThreshold = threshold * when (layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            is GridLayoutManager -> layoutManager.spanCount
            is LinearLayoutManager -> 1
            else -> 1
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = when (layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> 0
        }
        // check if the layoutmanger has reset (list refresh case)
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPage
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example: 20 items, last visible position 16, threshold 5: 16 + 5 = 21 > 20, so the next
        // page is requested.
        if (!loading && firstVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    fun stopLoading() {
        loading = false
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
