/*
 * One-off outcomes of saving list assignations: success, success with no lists, a single-list case
 * with an optional name, or an error.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoriteNewAssignationSideEffect {
    object UpdateFavoriteAssignationSuccess : FavoriteNewAssignationSideEffect()
    object UpdateFavoriteEmptyAssignationSuccess : FavoriteNewAssignationSideEffect()
    class FavoriteOnlyAddToOneList (val listName: String?) : FavoriteNewAssignationSideEffect()
    object UpdateFavoriteAssignationError : FavoriteNewAssignationSideEffect()
}
