/*
 * One-shot outcomes of updating a favorite's list assignation: a single list, no list, several
 * lists, or an error. Only the single-list case carries the list name.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoriteAssignationSideEffect {
    class UpdateFavoriteSingleAssignationSuccess(val assignationListName: String) : FavoriteAssignationSideEffect()
    object UpdateFavoriteEmptyAssignationSuccess : FavoriteAssignationSideEffect()
    object UpdateFavoriteMultipleAssignationSuccess : FavoriteAssignationSideEffect()
    object UpdateFavoriteAssignationError : FavoriteAssignationSideEffect()
}
