/*
 * Holds the radar's center and radius, passed into onDrawLayout for plotting points.
 */
package com.pelvoria.lantevex.v5.ra.raModule.model

data class RaRadarInfoViewModel(
    val coordinatesCenter: Pair<Int, Int>,
    val radarRadius: Int
)
