/*
 * Removes a favorite for the current user, identified by both the favorite id and the property
 * key, and reports success as Right(Unit). As in the deletability check, an empty user id returns
 * CannotGetUserId without calling the favorite repository. Any throwable from either repository
 * becomes CannotRemoveFavorite.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

@OpenClassOnDebug
class RemoveFavoriteUseCase(
    private val favoriteIconRepository: FavoriteIconRepository,
    private val userDataRepository: UserDataRepository
) : UseCase() {

    suspend fun removeFavorite(
        favoriteId: String,
        propertyKey: PropertyKeyDomainModel
    ): Either<RemoveFavoriteError, Unit> = execute {
        try {
            val userId = userDataRepository.getUserIdOrDefault()
            if (userId.isEmpty()) Either.Left(RemoveFavoriteError.CannotGetUserId)
            else {
                favoriteIconRepository.removeFavorite(userId, propertyKey, favoriteId)
                // Right is reached only when removeFavorite returns without throwing.
                Either.Right(Unit)
            }
        } catch (throwable: Throwable) {
            Either.Left(RemoveFavoriteError.CannotRemoveFavorite(throwable))
        }
    }
}
