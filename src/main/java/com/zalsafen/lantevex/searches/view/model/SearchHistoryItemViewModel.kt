/*
 * One search history entry for display; both commute fields may be null.
 */
package com.zalsafen.lantevex.searches.view.model

data class SearchHistoryItemViewModel(
    val id: Long,
    val title: String,
    val description: String,
    val commutingTime: Float?,
    val transportMethod: String?
) {
    companion object
}
