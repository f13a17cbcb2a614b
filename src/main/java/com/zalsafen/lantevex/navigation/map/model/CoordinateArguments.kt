package com.zalsafen.lantevex.navigation.map.model

/**
 * A point handed between features through navigation arguments: latitude first, then longitude,
 * in degrees.
 */
data class CoordinateArguments(
    val latitude: Double,
    val longitude: Double
)
