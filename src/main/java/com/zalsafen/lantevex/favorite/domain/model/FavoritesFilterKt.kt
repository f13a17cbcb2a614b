/*
 * Builds the first-page favorites List for a logged-in user, wrapping the raw id in UserId with
 * the default favorites sort and list page size. JvmName keeps the Java class name
 * FavoritesFilterKt.
 */
@file:JvmName("FavoritesFilterKt")

package com.zalsafen.lantevex.favorite.domain.model

import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.fenlelia.lantevex.user.domain.UserId
import com.zalsafen.lantevex.user.domain.model.UserLogged

fun UserLogged.toFavoritesFirstPage(): FavoritesFilter.List =
    FavoritesFilter.List(
        userId = UserId(userId),
        pageCount = PageCount.first,
        sort = FilterSortBy.defaultFavorites.value,
        pageSize = PageSize.defaultList
    )
