package com.zalsafen.lantevex.location.domain.model

/**
 * The coordinates of a geocoded address. Written from its callers: LocationAddressDtoDomainMapper builds it from
 * the response's latitude and longitude (as Double), and the ad insertion reads them back.
 */
data class Position(
    val latitude: Double,
    val longitude: Double
)
