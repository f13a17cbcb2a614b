package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListDomainModel
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListRequest

/**
 * Takes only the shared-lists repository.
 */
class GetFavoritesSharedListUseCase(
    private val repository: FavoritesSharedListsRepository
): UseCase() {

    /**
     * The shared-list endpoint takes no page: its first answer holds the list, so a later page
     * ends with NoMoreDataThrowable. A client error (the link no longer names a list) gives
     * FavoritesSharedListNotAvailable; any other failure is wrapped in CannotGetFavoritesSharedList.
     */
    suspend fun getFavoritesSharedList(
        request: FavoritesSharedListRequest,
        isFirstPage: Boolean
    ): FavoritesSharedListDomainModel = execute {
        if (!isFirstPage) throw GetFavoritesSharedListError.NoMoreDataThrowable
        try {
            repository.getFavoritesSharedList(request)
        } catch (clientError: ApiError.ClientError4XX) {
            throw GetFavoritesSharedListError.FavoritesSharedListNotAvailable
        } catch (t: Throwable) {
            throw GetFavoritesSharedListError.CannotGetFavoritesSharedList(t)
        }
    }
}
