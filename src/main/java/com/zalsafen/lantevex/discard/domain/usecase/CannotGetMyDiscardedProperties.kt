/*
 * Failure value carrying the error thrown while loading a user's discarded properties.
 */
package com.zalsafen.lantevex.discard.domain.usecase

data class CannotGetMyDiscardedProperties(
    val error: Throwable,
)
