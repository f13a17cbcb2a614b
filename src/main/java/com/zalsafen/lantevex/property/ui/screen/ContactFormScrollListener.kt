/*
 * On each scroll, reports whether the contact form's row has been reached. It reads the index
 * fresh each time.
 */
package com.zalsafen.lantevex.property.ui.screen

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ContactFormScrollListener(
    private val contactFormIndex: () -> Int,
    private val onScroll: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Layout managers that are not linear are ignored, and onScroll is never called.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // For example, index 5 gives false at last visible 4 and true at 5 or more.
        onScroll(lastVisibleItem >= contactFormIndex.invoke())
    }
}
