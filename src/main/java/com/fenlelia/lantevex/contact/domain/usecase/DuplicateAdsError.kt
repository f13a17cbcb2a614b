/*
 * Throwable error type for duplicate-ad lookups, with the underlying cause wrapped in Error.
 */
package com.fenlelia.lantevex.contact.domain.usecase

sealed class DuplicateAdsError : Throwable() {
    data class Error(val error: Throwable) : DuplicateAdsError()
}
