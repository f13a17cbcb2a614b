package com.zalsafen.lantevex.navigation.favorites

/**
 * Lists the outcomes a favorites assignation result maps to; only a single assignation carries
 * data, the chosen list name.
 */
sealed class FavoriteAssignationResultCallback {
    object EmptyAssignation : FavoriteAssignationResultCallback()
    object NewListCreated : FavoriteAssignationResultCallback()
    object MultipleAssignation : FavoriteAssignationResultCallback()
    class SingleAssignation(val listName: String) : FavoriteAssignationResultCallback()
}
