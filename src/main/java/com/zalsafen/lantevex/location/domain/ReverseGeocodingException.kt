/*
 * Sealed set of reverse-geocoding failure kinds, each subclass passing its underlying Throwable to
 * the base.
 */
package com.zalsafen.lantevex.location.domain

sealed class ReverseGeocodingException(private val error: Throwable) {
    data class InvalidAddress(val error: Throwable) : ReverseGeocodingException(error)
    data class Unknown(val error: Throwable) : ReverseGeocodingException(error)
}
