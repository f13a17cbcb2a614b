package com.zalsafen.lantevex.favorite.domain.usecase

/**
 * Wraps any throwable raised while checking whether a favourite is deletable.
 */
class IsFavoriteDeletableError(val error: Throwable) : Throwable()
