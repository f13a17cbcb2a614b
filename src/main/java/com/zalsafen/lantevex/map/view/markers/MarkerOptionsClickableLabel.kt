/*
 * Builds MarkerOptions for text label markers, with the text drawn by MapMarker in the style of
 * this instance's label type. One overload shows the property's price description, and the other
 * shows a promotion count with a new-construction caption. Both place the marker at the property's
 * coordinates through the base builder.
 */
package com.zalsafen.lantevex.map.view.markers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.uikit.MapMarker
import com.zalsafen.lantevex.uikit.MapMarker.Companion.asBitmap

class MarkerOptionsClickableLabel(
    private val markerClickableLabelType: MarkerClickableLabelType
) : GoogleMap.OnMarkerClickListener, MarkerOptionsClickable() {

    fun createLantevexMarker(
        context: Context,
        propertyItemDomainModel: PropertyItemDomainModel
    ): MarkerOptions =
        super.createLantevexMarker(
            fillPosition(propertyItemDomainModel.longitude, propertyItemDomainModel.latitude),
            getMarkerIcon(context, propertyItemDomainModel.price.priceDescription, markerClickableLabelType),
            PolygonColors.DRAW_IN_MAP
        )

    fun createLantevexMarker(
        context: Context,
        propertyItemDomainModel: PropertyItemDomainModel,
        promoPropertiesCount: Int
    ): MarkerOptions {
        // The caption comes from string resources, so it follows the app language, and is then
        // upper-cased.
        val typeProperty = context.getString(R.string.new_construction).uppercase()
        // For promoPropertiesCount 4, the label text is 4, a space and the upper-cased caption;
        // the count is not checked, so 0 or a negative number shows as written.
        return (promoPropertiesCount.toString() + " " + typeProperty).let { newConstructionMarkerTitle ->
            super.createLantevexMarker(
                fillPosition(propertyItemDomainModel.longitude, propertyItemDomainModel.latitude),
                getMarkerIcon(context, newConstructionMarkerTitle, markerClickableLabelType),
                PolygonColors.DRAW_IN_MAP
            )
        }
    }

    companion object {

        /**
         * Draws the text through MapMarker with the type's style resource, turns that into a
         * bitmap and wraps it as a map icon; because it sits in the companion, it needs no builder
         * instance.
         */
        fun getMarkerIcon(
            context: Context,
            price: String,
            markerClickableLabelType: MarkerClickableLabelType
        ): BitmapDescriptor =
            MapMarker.build(
                context,
                price,
                markerClickableLabelType.styleRes
            )
                .asBitmap()
                .let { mapMarkerBitmap ->
                    BitmapDescriptorFactory.fromBitmap(mapMarkerBitmap)
                }
    }
}
