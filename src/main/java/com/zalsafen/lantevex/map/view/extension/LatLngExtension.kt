/*
 * Converts between Google Maps LatLng and LatLngBounds and the app's coordinate and bounding box
 * view models, field by field with no rounding.
 */
package com.zalsafen.lantevex.map.view.extension

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

fun LatLng.toCoordinate(): CoordinateViewModel =
    CoordinateViewModel(
        latitude = latitude,
        longitude = longitude
    )

fun CoordinateViewModel.toLatLng(): LatLng =
    LatLng(latitude, longitude)

fun BoundingBoxViewModel.toLatLngBounds(): LatLngBounds {
    // Bottom and left form the southwest corner, and top and right form the northeast corner, so
    // top 41, bottom 40, left 2, right 3 gives southwest (40, 2) and northeast (41, 3).
    val southwest = LatLng(this.bottom, this.left)
    val northeast = LatLng(this.top, this.right)
    return LatLngBounds
        .builder()
        .include(northeast)
        .include(southwest)
        .build()
}

/**
 * This reverses toLatLngBounds: northeast supplies top and right, and southwest supplies bottom
 * and left.
 */
fun LatLngBounds.toBoundingBoxViewModel(): BoundingBoxViewModel =
    BoundingBoxViewModel(
        top = this.northeast.latitude,
        left = this.southwest.longitude,
        right = this.northeast.longitude,
        bottom = this.southwest.latitude
    )
