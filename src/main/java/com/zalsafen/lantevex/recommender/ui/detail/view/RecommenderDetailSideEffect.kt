/*
 * One-off events sent to the detail activity, here reporting its list position.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view

sealed class RecommenderDetailSideEffect {

    data class ShowPropertyListPosition(
        val currentIndex: Int,
        val totalProperties: Int
    ) : RecommenderDetailSideEffect()
}
