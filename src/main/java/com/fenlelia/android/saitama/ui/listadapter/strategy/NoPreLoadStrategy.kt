/*
 * Passes the slot map and row count unchanged into a ListedPositionsAdapter, shifting no keys and
 * adding no preload entries.
 */
package com.fenlelia.android.saitama.ui.listadapter.strategy

import com.fenlelia.android.saitama.ui.listadapter.AdapterPosition
import com.fenlelia.android.saitama.ui.listadapter.ListedPositionsAdapter

class NoPreLoadStrategy : PreLoadStrategy {
    override fun createPositionWithPreLoad(
        positionForProductsInPage: Map<Int, AdapterPosition>,
        rowsPerPage: Int
    ): ListedPositionsAdapter {
        return ListedPositionsAdapter(positionForProductsInPage, rowsPerPage)
    }
}
