/*
 * Error type returned in the Left of an address-coordinates lookup.
 */
package com.fenlelia.lantevex.suggest.domain.usecase

sealed class GetAddressCoordinatesErrors : Throwable() {
    class Undefined(val error: Throwable) : GetAddressCoordinatesErrors()
}
