/*
 * Common contract of the preload strategies: from a page's row-keyed slot map and row count, build
 * the ListedPositionsAdapter.
 */
package com.fenlelia.android.saitama.ui.listadapter.strategy

import com.fenlelia.android.saitama.ui.listadapter.AdapterPosition
import com.fenlelia.android.saitama.ui.listadapter.ListedPositionsAdapter

interface PreLoadStrategy {
    fun createPositionWithPreLoad(
        positionForProductsInPage: Map<Int, AdapterPosition>,
        rowsPerPage: Int
    ): ListedPositionsAdapter
}
