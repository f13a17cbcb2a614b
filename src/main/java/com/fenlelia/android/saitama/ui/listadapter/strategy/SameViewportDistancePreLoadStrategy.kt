/*
 * Builds a ListedPositionsAdapter in which ad slots are shifted down and each gets a preload entry
 * VIEWPORT_DISTANCE rows above it, with the row count growing by the number of preloads.
 */
package com.fenlelia.android.saitama.ui.listadapter.strategy

import com.fenlelia.android.saitama.ui.listadapter.AdapterPosition
import com.fenlelia.android.saitama.ui.listadapter.ListedPositionsAdapter

class SameViewportDistancePreLoadStrategy : PreLoadStrategy {
    override fun createPositionWithPreLoad(
        positionForProductsInPage: Map<Int, AdapterPosition>,
        rowsPerPage: Int
    ): ListedPositionsAdapter {
        val adsRequestForOffset = positionForProductsInPage
            .toList()
            .mapIndexed { index, pair -> (pair.first + calculateOffset(index)) to pair.second }
            .toMap()

        // With {3: A, 7: B} shifted to {4: A, 9: B}, preloads land at 2 and 7; a slot shifted to
        // row 0 or 1 gets no preload.
        val preLoadedPositionIds = adsRequestForOffset
            .filter { it.key - VIEWPORT_DISTANCE >= 0 }
            .map { (key, value) -> (key - VIEWPORT_DISTANCE) to AdapterPosition(
                value.positionId,
                -100001
            ) }
            .toMap()

        return ListedPositionsAdapter(
            adsRequestForOffset + preLoadedPositionIds,
            rowsPerPage + preLoadedPositionIds.size
        )
    }

    private fun calculateOffset(index: Int) = index + 1
}

const val VIEWPORT_DISTANCE = 2
