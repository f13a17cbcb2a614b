/*
 * Models the outcomes handed back to the recommender flow; only a single assignation carries data,
 * the name of its list.
 */
package com.zalsafen.lantevex.navigation.recommender

/**
 * Because the interface is sealed, a when over these four cases needs no else branch.
 */
sealed interface RecommenderNavigationResult {
    data class SingleAssignation(val listName: String) : RecommenderNavigationResult
    data object MultipleAssignation : RecommenderNavigationResult
    data object EmptyAssignation : RecommenderNavigationResult
    data object LoginSuccessAfterFavorite : RecommenderNavigationResult
}
