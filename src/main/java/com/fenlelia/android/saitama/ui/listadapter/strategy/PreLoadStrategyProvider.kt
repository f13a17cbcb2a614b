/*
 * Picks a preload strategy by flag on each call. When preLoadAds is true, the page's slots go
 * through DefaultPreLoadStrategy, which shifts them and adds preload entries; otherwise they go
 * through NoPreLoadStrategy, which keeps them as given.
 */
package com.fenlelia.android.saitama.ui.listadapter.strategy

import com.fenlelia.android.saitama.ui.listadapter.AdapterPosition
import com.fenlelia.android.saitama.ui.listadapter.ListedPositionsAdapter

class PreLoadStrategyProvider(
    private val noPreLoadStrategy: NoPreLoadStrategy,
    private val defaultPreLoadStrategy: DefaultPreLoadStrategy,
    private val sameViewportDistancePreLoadStrategy: SameViewportDistancePreLoadStrategy
) {
    fun createPositionWithPreLoad(
        preLoadAds: Boolean,
        positionForProductsInPage: Map<Int, AdapterPosition>,
        rowsPerPage: Int
    ): ListedPositionsAdapter {
        return if (preLoadAds) {
            defaultPreLoadStrategy.createPositionWithPreLoad(positionForProductsInPage, rowsPerPage)
        } else {
            noPreLoadStrategy.createPositionWithPreLoad(positionForProductsInPage, rowsPerPage)
        }
    }
}
