/*
 * Builds MarkerOptions for icon-style property markers. A single property gets a fixed drawable
 * chosen by the clickable type. A group of promotions gets a PromotionMapMarker bitmap with a
 * count badge, whose state also comes from that type. Both paths place the marker at the
 * property's coordinates through the base builder.
 */
package com.zalsafen.lantevex.map.view.markers

import com.zalsafen.lantevex.map.view.markers.PromotionMapMarker.Companion.asBitmap
import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.base.utils.extensions.toBitmap
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class MarkerOptionsClickableNormal(
    private val markerOptionsClickableType: MarkerOptionsClickableType
) : MarkerOptionsClickable(), GoogleMap.OnMarkerClickListener {

    fun createLantevexMarker(
        context: Context,
        mapPropertyDomainModel: PropertyItemDomainModel
    ): MarkerOptions =
        super.createLantevexMarker(
            fillPosition(mapPropertyDomainModel.longitude, mapPropertyDomainModel.latitude),
            getMarkerIcon(context, markerOptionsClickableType),
            PolygonColors.DRAW_IN_MAP
        )

    /**
     * Counts of 0 or 1 fall through to the plain drawable, and only counts above 1 get a badge.
     */
    fun createLantevexMarker(
        context: Context,
        property: PropertyItemDomainModel,
        promoPropertiesCount: Int
    ): MarkerOptions {
        // Grouped promotions get a badge; a plain marker is shown as "on" in that case
        val icon = if (promoPropertiesCount > 1) {
            // For example, a Normal builder with a count of 3 becomes On here, which the badge
            // builder's else branch then maps to State.Idle with badge 3.
            val type = when (markerOptionsClickableType) {
                is MarkerOptionsClickableType.Normal -> MarkerOptionsClickableType.On
                else -> markerOptionsClickableType
            }
            getMarkerIcon(context, type, promoPropertiesCount)
        } else {
            getMarkerIcon(context, markerOptionsClickableType)
        }

        // The position and color argument match the single-property overload; only the icon
        // differs.
        return super.createLantevexMarker(
            fillPosition(property.longitude, property.latitude),
            icon,
            PolygonColors.DRAW_IN_MAP
        )
    }

    companion object {

        /**
         * Favorite, Selected and Viewed map to their own promotion states, while every other type,
         * including On and Normal, renders as Idle.
         */
        fun getMarkerIcon(
            context: Context,
            markerOptionsClickableType: MarkerOptionsClickableType,
            badge: Int
        ): BitmapDescriptor =
            PromotionMapMarker.build(
                context,
                badge,
                when (markerOptionsClickableType) {
                    MarkerOptionsClickableType.Favorite -> PromotionMapMarker.State.Fav
                    MarkerOptionsClickableType.Selected -> PromotionMapMarker.State.Selected
                    MarkerOptionsClickableType.Viewed -> PromotionMapMarker.State.Seen
                    else -> PromotionMapMarker.State.Idle
                }
            )
                .asBitmap()
                .let(BitmapDescriptorFactory::fromBitmap)

        /**
         * Draws the type's drawable to a bitmap, so the icon carries no badge and no text.
         */
        fun getMarkerIcon(
            context: Context,
            markerOptionsClickableType: MarkerOptionsClickableType
        ): BitmapDescriptor {
            val drawable = context.getDrawableCompat(markerOptionsClickableType.drawableId)
            val bitmap = drawable.toBitmap()

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}
