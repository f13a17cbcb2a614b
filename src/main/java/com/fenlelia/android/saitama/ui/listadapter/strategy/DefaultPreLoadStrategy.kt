/*
 * Builds a ListedPositionsAdapter in which every ad slot is shifted down and gets a preload entry
 * with its positionId, raising the row count by the number of preloads.
 */
package com.fenlelia.android.saitama.ui.listadapter.strategy

import com.fenlelia.android.saitama.ui.listadapter.AdapterPosition
import com.fenlelia.android.saitama.ui.listadapter.ListedPositionsAdapter

class DefaultPreLoadStrategy : PreLoadStrategy {
    override fun createPositionWithPreLoad(
        positionForProductsInPage: Map<Int, AdapterPosition>,
        rowsPerPage: Int
    ): ListedPositionsAdapter {
        val preLoadedPositionIds = mutableMapOf<Int, AdapterPosition>()

        fun calculateOffset(index: Int) = index + 1

        // The first preload goes to row 0, and each later one goes right after the previous ad's
        // shifted key: {4: A, 9: B} gives preloads at 0 and 5.
        fun addAdsOnFirstPosition(adsRequestForOffset: Map<Int, AdapterPosition>) {
            var isFirstLoop = true
            var previousPosition: Map.Entry<Int, AdapterPosition>? = null

            adsRequestForOffset.forEach { position ->
                // initialize preload ad in first position
                if (isFirstLoop) {

                    preLoadedPositionIds[0] =
                        AdapterPosition(position.value.positionId, -100001)
                    isFirstLoop = false
                } else {
                    // Add preload ad right after the previous position
                    val previousKey = requireNotNull(previousPosition?.key)
                    preLoadedPositionIds[previousKey + 1] =
                        AdapterPosition(position.value.positionId, -100001)
                }
                previousPosition = position
            }
        }

        // The nth entry in iteration order moves down by n+1, so {3: A, 7: B} becomes {4: A, 9:
        // B}.
        val adsRequestForOffset = positionForProductsInPage
            .toList()
            .mapIndexed { index, pair -> (pair.first + calculateOffset(index)) to pair.second }
            .toMap()

        addAdsOnFirstPosition(adsRequestForOffset)

        // Preload entries win on a shared key.
        return ListedPositionsAdapter(
            adsRequestForOffset + preLoadedPositionIds, rowsPerPage + preLoadedPositionIds.size
        )
    }
}
