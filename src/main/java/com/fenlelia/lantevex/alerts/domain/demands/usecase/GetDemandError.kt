/*
 * Declares a throwable error type for demand lookups, with one not-found case.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

sealed class GetDemandError : Throwable() {
    data object NotFound : GetDemandError()
}
