/*
 * Outcomes that the favourites flows report back to the demand-matches screen; only a single
 * assignation carries a list name.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.navigator

sealed class DemandMatchesNavigationResult {
    data object FavoriteMultipleAssignation : DemandMatchesNavigationResult()
    data class FavoriteSingleAssignation(val listName: String) : DemandMatchesNavigationResult()
    data object FavoriteEmptyAssignation : DemandMatchesNavigationResult()
}
