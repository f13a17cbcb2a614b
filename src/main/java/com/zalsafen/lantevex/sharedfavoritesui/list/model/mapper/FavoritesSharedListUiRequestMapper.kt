package com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper

import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListRequest
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListUrlRequest
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListPagination

/**
 * Turns the page the screen asks for into the use case's request. It is injected into
 * FavoritesSharedListViewModel as a dependency.
 */
class FavoritesSharedListUiRequestMapper {

    fun map(pagination: FavoritesSharedListPagination): FavoritesSharedListRequest =
        FavoritesSharedListRequest(
            sharedListUrlRequest = FavoritesSharedListUrlRequest(
                sharedUrlL = pagination.sharedUrlUiModel.sharedUrlL,
                sharedUrlH = pagination.sharedUrlUiModel.sharedUrlH
            ),
            sortByValue = pagination.sortBy.value,
            pageSize = PageSize.defaultList.value
        )
}
