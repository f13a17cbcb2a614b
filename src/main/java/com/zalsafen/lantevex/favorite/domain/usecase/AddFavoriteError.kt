/*
 * Failure from adding a favorite, wrapping the thrown error.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

class AddFavoriteError(val error: Throwable) : Throwable()
