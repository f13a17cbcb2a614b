/*
 * Sets up a RecyclerView for property listings at construction. It uses a grid whose column count
 * comes from the context, default item animations, a 16 dp top margin per item, and 72 dp of
 * bottom padding.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.recycler.MarginItemDecorator
import com.zalsafen.lantevex.base.utils.extensions.dpToPx
import com.zalsafen.lantevex.base.utils.extensions.getNumberOfColumns

class PropertiesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = GridLayoutManager(context, context.getNumberOfColumns())
        itemAnimator = DefaultItemAnimator()
        addItemDecoration(MarginItemDecorator(top = dpToPx(16)))
        // With clipping off, items scroll through the bottom padding instead of being cut at its
        // edge, while the list still ends with that space after the last item.
        clipToPadding = false
        setPadding(0, 0, 0, dpToPx(72))
    }
}
