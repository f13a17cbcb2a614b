/*
 * Builds Google Maps marker options for a property whose marker cannot be clicked. The icon
 * depends on the MarkerNoClickableType given at construction. The instance method passes the
 * property's coordinates, that icon and PolygonColors.DRAW_IN_MAP to the inherited
 * createLantevexMarker. MarkerSelector reuses the companion getMarkerIcon to get the same icon
 * without building marker options.
 */
package com.zalsafen.lantevex.map.view.markers

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.base.utils.extensions.toBitmap
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class MarkerOptionsNoClickable(private val markerNoClickableType: MarkerNoClickableType) : LantevexMarkerOptions() {

    fun createLantevexMarker(context: Context, mapPropertyDomainModel: PropertyItemDomainModel): MarkerOptions {
        return createLantevexMarker(
            fillPosition(
                mapPropertyDomainModel.longitude,
                mapPropertyDomainModel.latitude
            ),
            getMarkerIcon(context, markerNoClickableType),
            PolygonColors.DRAW_IN_MAP
        )
    }

    companion object {
        /**
         * Loads the type's drawable, turns it into a bitmap and wraps it as a BitmapDescriptor
         * that can be set on any marker.
         */
        fun getMarkerIcon(context: Context, markerNoClickableType: MarkerNoClickableType): BitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(
                context.getDrawableCompat(markerNoClickableType.drawableId).toBitmap()
            )
    }
}
