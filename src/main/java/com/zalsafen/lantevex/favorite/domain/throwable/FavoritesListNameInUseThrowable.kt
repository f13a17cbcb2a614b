/*
 * Single stateless throwable signalling that a favorites list name is already taken.
 */
package com.zalsafen.lantevex.favorite.domain.throwable

object FavoritesListNameInUseThrowable : Throwable()
