/*
 * Returns (min, max) of the distances, and an empty list gives (0, 0).
 */
package com.pelvoria.lantevex.v5.ra.raModule.services

class PointsDistanceService {
    fun calculateMaxMinPointsDistance(pointsCollection: List<Int>): Pair<Int, Int> {
        return pointsCollection.map { currentPointDistance ->
            Pair(currentPointDistance, currentPointDistance)
        }.fold(Triple(Pair(0,0), 0, 0)) {
            // A zero in the accumulator counts as unset, so the next value replaces it. For [300,
            // 100, 500] the steps give (300, 300), then (100, 300), then (100, 500).
            acc, pair ->
                if (acc.second == 0 || pair.first < acc.second)
                    if (acc.third == 0 || pair.second > acc.third) Triple(acc.first, pair.first, pair.second)
                    else Triple(acc.first, pair.first, acc.third)
                else if (acc.third == 0 || pair.second > acc.third) Triple(acc.first, acc.second, pair.second)
                    else acc
        }.let {
            Pair(it.second, it.third)
        }
    }
}
