/*
 * Holds a map location: its coordinates and address text.
 */
package com.fenlelia.lantevex.pta.presentation.models

data class MapValue(val latitude: Double, val longitude: Double, val locationAddress: String)
