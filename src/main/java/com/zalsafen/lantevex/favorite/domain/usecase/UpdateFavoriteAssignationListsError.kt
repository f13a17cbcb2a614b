/*
 * Failure results of the assignation-list update: no logged user, or a wrapped underlying error.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class UpdateFavoriteAssignationListsError : Throwable() {
    object UserNotLogged : UpdateFavoriteAssignationListsError()
    class CannotUpdateFavoriteAssignation(private val error: Throwable) : UpdateFavoriteAssignationListsError()
}
