/*
 * Closed set of failures for the adjacent-zones lookup, holding a single case.
 */
package com.zalsafen.lantevex.properties.domain.usecase

sealed class AdjacentZonesError {
    data object UnexpectedValidationError : AdjacentZonesError()
}
