/*
 * Failure type for duplicate-ad lookups, wrapping the caught Throwable.
 */
package com.fenlelia.lantevex.domain.usecase

sealed class DuplicateAdsError : Throwable() {
    data class Error(val error: Throwable) : DuplicateAdsError()
}
