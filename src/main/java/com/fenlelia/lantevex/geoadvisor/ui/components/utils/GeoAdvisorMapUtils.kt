/*
 * Helpers for a Compose Google Map. centerOn turns markers into points, center picks a camera
 * update for them, and move applies it at once without animation. bitmapResourceDescriptor
 * rasterizes a drawable resource into a marker icon.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.fenlelia.lantevex.geoadvisor.ui.components.model.MarkerUi
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

fun CameraPositionState.centerOn(markers: List<MarkerUi>) {
    move(
        center(
            markers.map { marker -> LatLng(marker.latitude, marker.longitude) },
            ZOOM_MARGIN_PX
        )
    )
}

private fun center(points: List<LatLng>, zoomMargin: Int): CameraUpdate {
    return when {
        // With no points the camera keeps its target but zooms in one level.
        points.isEmpty() -> CameraUpdateFactory.zoomBy(1f)
        // A single point only recenters and keeps the current zoom.
        points.size == 1 -> CameraUpdateFactory.newLatLng(points.first())
        else -> {
            val builder = LatLngBounds.builder()
            points.forEach { point ->
                builder.include(point)
            }
            // The bounds span every point, with zoomMargin pixels of padding; this form needs the
            // map view already laid out.
            CameraUpdateFactory.newLatLngBounds(builder.build(), zoomMargin)
        }
    }
}

@Composable
fun bitmapResourceDescriptor(@DrawableRes resId: Int): BitmapDescriptor {
    val context = LocalContext.current
    val vectorDrawable = ContextCompat.getDrawable(context, resId)

    // The drawable is drawn at its intrinsic size; a resource that fails to load makes the !!
    // below throw.
    vectorDrawable?.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)

    val bitmap = Bitmap.createBitmap(
        vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    vectorDrawable.draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Raw pixels, not dp, so the margin looks smaller on denser screens.
 */
private const val ZOOM_MARGIN_PX = 96
