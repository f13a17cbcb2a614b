/*
 * Models shared favorites list fetch failures as a sealed Throwable hierarchy: one wraps a cause,
 * two are singletons for an unavailable list and no more data.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

sealed class GetFavoritesSharedListError : Throwable() {
    class CannotGetFavoritesSharedList(val error: Throwable) : GetFavoritesSharedListError()
    object FavoritesSharedListNotAvailable : GetFavoritesSharedListError()
    object NoMoreDataThrowable : GetFavoritesSharedListError()
}
