package com.zalsafen.lantevex.navigation.favorites

/**
 * Lists outcomes of a new favorite assignation; only a single assignation carries data, the list
 * name.
 */
sealed class FavoriteNewAssignationResultCallback {
    data object EmptyAssignation : FavoriteNewAssignationResultCallback()
    data object MultipleAssignation : FavoriteNewAssignationResultCallback()
    class SingleAssignation(val listName: String) : FavoriteNewAssignationResultCallback()
}
