/*
 * Groups what the radar-point calculation needs: point and device locations, the largest point
 * distance, device heading, and the radar's center and radius.
 */
package com.pelvoria.lantevex.v5.ra.raModule.model

import android.location.Location

data class RaPointRadarInfoViewModel(
    val pointLocation: Location,
    val fartherDistance: Int,
    val azimuthDevice: Int,
    val deviceLocation: Location,
    val radarCenterCoordinates: Pair<Int, Int>,
    val radarRadius: Int
)
