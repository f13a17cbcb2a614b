/*
 * Gives callers the repository's stream of favorite add and remove events, obtained through the
 * base use-case execute wrapper.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconUpdates
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase

import kotlinx.coroutines.flow.Flow

@OpenClassOnDebug
class GetFavoriteIconUpdatedUseCase(private val favoriteIconRepository: FavoriteIconRepository) :
    UseCase() {
    /**
     * Typed as Flow, so the callers' type lacks the emit methods of the underlying
     * MutableSharedFlow.
     */
    suspend fun getFavoriteIconUpdated(): Flow<FavoriteIconUpdates> = execute {
        favoriteIconRepository.getFavoriteIconUpdates()
    }
}
