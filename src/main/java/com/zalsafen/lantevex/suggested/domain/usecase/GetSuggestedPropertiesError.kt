/*
 * Wraps whatever throwable was raised while fetching suggested properties, keeping it private.
 */
package com.zalsafen.lantevex.suggested.domain.usecase

class GetSuggestedPropertiesError(private val error: Throwable)
