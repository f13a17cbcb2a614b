/*
 * Adds a favorite for the current user inside the base use-case wrapper, reporting failures as
 * Either.Left values instead of throwing.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

import arrow.core.Either

import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

@OpenClassOnDebug
class AddFavoriteUseCase(
    private val favoriteIconRepository: FavoriteIconRepository,
    private val userDataRepository: UserDataRepository
) : UseCase() {

    suspend fun addFavorite(propertyKey: PropertyKeyDomainModel, promotionId: String) =
        execute {
            try {
                val userId = userDataRepository.getUserIdOrDefault()
                // An empty id counts as no user, and the repository is then not called.
                if (userId.isEmpty()) {
                    Either.Left(AddFavoriteError.CannotGetUserId)
                } else {
                    val addedFavorite =
                        favoriteIconRepository.addFavorite(userId, propertyKey, promotionId)
                    // A null result from the repository still counts as success.
                    Either.Right(addedFavorite)
                }
            } catch (e: Throwable) {
                // Any throwable from either repository call becomes CannotAddFavorite, which keeps
                // the cause.
                Either.Left(AddFavoriteError.CannotAddFavorite(e))
            }
        }
}
