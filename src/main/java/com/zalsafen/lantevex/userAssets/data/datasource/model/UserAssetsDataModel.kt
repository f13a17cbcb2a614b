/*
 * Holds asset flags where only saved searches must be given; favorites and discarded default to
 * false.
 */
package com.zalsafen.lantevex.userAssets.data.datasource.model

data class UserAssetsDataModel(
    val hasSavedSearches: Boolean,
    val hasFavorites: Boolean = false,
    val hasDiscardedProperties: Boolean = false
)
