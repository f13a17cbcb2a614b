/*
 * Enumerates result events for the favorites list, covering list creation and updates, new
 * searches, assignation outcomes and sent contacts.
 */
package com.zalsafen.lantevex.navigation.favorites

sealed class FavoritesListResult {
    data object NewListCreated : FavoritesListResult()
    data object FavoritesListUpdated : FavoritesListResult()
    data object NewSearch : FavoritesListResult()
    data object MultipleAssignation : FavoritesListResult()
    data object EmptyAssignation : FavoritesListResult()
    /**
     * Only a single assignation carries data, the name of the list assigned to.
     */
    class SingleAssignation(val listName: String) : FavoritesListResult()
    data object FavoriteAssignationUpdated : FavoritesListResult()
    data object OnContactSent : FavoritesListResult()
    data object OnDuplicatesContactsSent : FavoritesListResult()
}
