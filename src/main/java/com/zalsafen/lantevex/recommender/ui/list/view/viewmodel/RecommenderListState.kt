/*
 * Holds the list's screen states: a loading flag, or empty data.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.viewmodel

sealed class RecommenderListState {
    data class IsLoading(val show: Boolean) : RecommenderListState()
    data object OnEmptyData : RecommenderListState()
}
