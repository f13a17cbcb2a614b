/*
 * Carries the throwable that made loading all shared favourites fail.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

data class CannotGetAllFavoritesSharedList(val error : Throwable)
