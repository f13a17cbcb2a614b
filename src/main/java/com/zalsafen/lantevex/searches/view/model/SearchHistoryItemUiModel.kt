/*
 * Display data for one search history row; both commute fields are nullable.
 */
package com.zalsafen.lantevex.searches.view.model

data class SearchHistoryItemUiModel(
    val id: Long,
    val title: String,
    val description: String,
    val commutingTime: Float?,
    val transportMethod: String?
) {
    companion object
}
