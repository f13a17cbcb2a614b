/*
 * Turns a list id, sort value and logged user into a FavoritesListRequest, copying only the user's
 * id from the user.
 */
package com.zalsafen.lantevex.favorite.domain.model.mapper

import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListRequest
import com.zalsafen.lantevex.filter.domain.model.PageSize

class FavoritesListRequestMapper {

    /**
     * A null pageSize falls back to PageSize.defaultList.value, while any given number, zero
     * included, passes through unchanged.
     */
    fun map(
        favoritesListId: String,
        sortByValue: Int,
        user: UserLogged,
        pageSize: Int? = null,
    ) = FavoritesListRequest(
        userId = user.userId,
        favoritesListId = favoritesListId,
        sortByValue = sortByValue,
        pageSize = pageSize ?: PageSize.defaultList.value
    )
}
