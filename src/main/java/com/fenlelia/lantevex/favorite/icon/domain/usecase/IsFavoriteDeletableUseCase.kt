/*
 * Checks whether the current user may delete a favorite and returns the answer as Right, or a
 * typed error as Left. The user id comes from the user data repository, and an empty id stops
 * before the favorite repository is called. Any throwable from either repository is caught inside
 * the block given to execute and wrapped as CannotRetrieveIsFavoriteDeletable.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

import arrow.core.Either
import arrow.core.right
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

@OpenClassOnDebug
class IsFavoriteDeletableUseCase(
    private val favoriteIconRepository: FavoriteIconRepository,
    private val userDataRepository: UserDataRepository,
) : UseCase() {

    suspend fun isFavoriteDeletable(favoriteId: String): Either<IsFavoriteDeletableError, Boolean> = execute {
        try {
            val userId = userDataRepository.getUserIdOrDefault()
            // An empty id counts as no user, so the favorite lookup is skipped.
            if (userId.isEmpty()) {
                Either.Left(IsFavoriteDeletableError.CannotGetUserId)
            } else {
                favoriteIconRepository.isFavoriteDeletable(userId, favoriteId)
                    .right()
            }
        } catch (throwable: Throwable) {
            Either.Left(IsFavoriteDeletableError.CannotRetrieveIsFavoriteDeletable(throwable))
        }
    }
}
