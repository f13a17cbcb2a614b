/*
 * Reads the current shared-list link from the repository, splits it into list id and key through
 * the URL mapper, and loads every favourite of that list. The result comes back as an Either
 * instead of being thrown.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListDomainModel
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListUrlRequestMapper

class GetAllFavoritesSharedListUseCase(
    private val repository: FavoritesSharedListsRepository,
    private val mapper: FavoritesSharedListUrlRequestMapper
): UseCase() {

    suspend fun getAllFavoritesSharedList(): Either<CannotGetAllFavoritesSharedList, FavoritesSharedListDomainModel> = execute {
        try {
            val currentFavoritesSharedUrl = repository.getCurrentFavoritesSharedUrl()
            val request = mapper.map(currentFavoritesSharedUrl)
            val result = repository.getAllFavoritesSharedList(request)
            Either.Right(result)
        } catch (e : Throwable){
            Either.Left(CannotGetAllFavoritesSharedList(e))
        }
    }

}
