/*
 * Carries the two counts that FavoritesListsViewed reports as num_elements and
 * num_elements_collaborative.
 */
package com.zalsafen.lantevex.tracking.model.favorites

data class FavoritesListsTrackingModel(
    val numElements: Int,
    val numElementsCollaborative: Int
)
