/*
 * Adds property markers to a GoogleMap and animates them in. A marker-option variant is chosen
 * from each property's flags and zoom type, turned into MarkerOptions, and added hidden; clickable
 * variants then drop and fade into place, while others are shown at once. Promotion markers merge
 * the flags of a whole list of properties into one marker. Outside the MINI type, each render tags
 * the marker with its click model and registers the option object as the map's single click
 * listener, so the most recently rendered marker's option handles clicks for every marker.
 * Selection only swaps icons through MarkerSelector.
 */
package com.zalsafen.lantevex.map.view.ui.utilities

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.view.animation.DecelerateInterpolator

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.view.markers.LantevexMarkerOptions
import com.zalsafen.lantevex.map.view.markers.LantevexMarkerViewModel
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickable
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableLabel
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableNormal
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsNoClickable
import com.zalsafen.lantevex.map.view.markers.MarkerSelector
import com.zalsafen.lantevex.map.view.model.MarkerClickableUiModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class MapMarkerRenderer(
    private val map: GoogleMap,
    private val context: Context,
    private val markerClickListener: MarkerOptionsClickable.MarkerClickListener?
) {

    /**
     * For MINI the single property's own flags pick the marker, and no tag or click listener is
     * set. Otherwise the merged list flags pick the option, and the marker sits at `property`'s
     * position with the list size as its count; for example, three promo properties give a count
     * of 3.
     */
    fun renderPromotionMarker(property: PropertyItemDomainModel, promoProperties: List<PropertyItemDomainModel>, poiType: PoiType): Marker? {
        if (poiType == PoiType.MINI) {
            return addMarkerOptionToMap(getLantevexMarkerOption(property, poiType), property)
        }
        val optionsPromotion = getLantevexPromotionMarkerOption(promoProperties, poiType)

        val markerSetting = addPromotionMarkerOptionToMap(optionsPromotion, property, promoProperties.size)
        // The tag keeps the whole promo list and type with the marker; a null marker is left
        // untagged.
        markerSetting?.tag = MarkerClickableUiModel.Promotion(promoProperties, poiType)

        if (markerClickListener != null) {
            (optionsPromotion as MarkerOptionsClickable).markerClickListener = markerClickListener
        }
        // GoogleMap keeps one marker-click listener, so this replaces whatever an earlier render
        // registered.
        map.setOnMarkerClickListener(optionsPromotion as GoogleMap.OnMarkerClickListener)

        return markerSetting
    }

    /**
     * Same flow as the promotion path, but the option comes from this one property and is created
     * without a count.
     */
    fun renderMarker(propertyItem: PropertyItemDomainModel, poiType: PoiType): Marker? {
        if (poiType == PoiType.MINI) {
            return addMarkerOptionToMap(getLantevexMarkerOption(propertyItem, poiType), propertyItem)
        }
        val option = getLantevexMarkerOption(propertyItem, poiType)
        val markerSetting = addMarkerOptionToMap(option, propertyItem)
        markerSetting?.tag = MarkerClickableUiModel.Property(propertyItem, poiType)

        if (markerClickListener != null) {
            (option as MarkerOptionsClickable).markerClickListener = markerClickListener
        }
        map.setOnMarkerClickListener(option as GoogleMap.OnMarkerClickListener)

        return markerSetting
    }

    private fun getLantevexMarkerOption(property: PropertyItemDomainModel, type: PoiType): LantevexMarkerOptions {
        // Only the NEW_HOUSING purchase type counts as new housing; favourite, viewed and zoom
        // type pass through unchanged.
        return LantevexMarkerViewModel(property.purchaseType == PurchaseType.NEW_HOUSING, property.isFavorite, property.isViewed, type).getMarkerOptions()
    }

    private fun getLantevexPromotionMarkerOption(propertiesList: List<PropertyItemDomainModel>, type: PoiType): LantevexMarkerOptions {
        // New housing needs every property to match, while favourite and viewed need only one. For
        // example, one NEW_HOUSING and one other property give false, and one favourite among them
        // gives true. An empty list gives true, false and false.
        val isNewHousing = propertiesList.all { property -> property.purchaseType == PurchaseType.NEW_HOUSING }
        val hasFavorite = propertiesList.any { item -> item.isFavorite }
        val isViewed = propertiesList.any { item -> item.isViewed }
        return LantevexMarkerViewModel(isNewHousing, hasFavorite, isViewed, type).getMarkerOptions()
    }

    private fun addPromotionMarkerOptionToMap(option: LantevexMarkerOptions, propertyItem: PropertyItemDomainModel, count: Int): Marker? {

        // Label and normal clickable options take the count, and the non-clickable one does not.
        // Any other option type yields null, which makes the method return null below.
        val markerOption: MarkerOptions? =
                if (option is MarkerOptionsClickableLabel)
                    option.createLantevexMarker(context, propertyItem, count)
                else if (option is MarkerOptionsClickableNormal) {
                    option.createLantevexMarker(context, propertyItem, count)
                }  else if (option is MarkerOptionsNoClickable) {
                    option.createLantevexMarker(context, propertyItem)
                }  else  {
                    (option  as? MarkerOptionsNoClickable)?.createLantevexMarker(context, propertyItem)
                }

        val markerSetting = markerOption?.let { map.addMarker(it) } ?: return null

        // The marker starts hidden so a clickable marker does not flash at its final spot before
        // the drop animation shows it on its first frame.
        markerSetting.isVisible = false

        if (option is MarkerOptionsClickable) {
            addMarkerAnimation(markerSetting, propertyItem.latitude, propertyItem.longitude)
        } else {
            markerSetting.isVisible = true
        }
        return markerSetting
    }


    /**
     * Same as the promotion variant, except the marker is created without a count.
     */
    private fun addMarkerOptionToMap(option: LantevexMarkerOptions, propertyItem: PropertyItemDomainModel): Marker? {
        val markerOption: MarkerOptions? =
                if (option is MarkerOptionsClickableLabel)
                    option.createLantevexMarker(context, propertyItem)
                else if (option is MarkerOptionsClickableNormal) {
                    option.createLantevexMarker(context, propertyItem)
                }  else if (option is MarkerOptionsNoClickable) {
                    option.createLantevexMarker(context, propertyItem)
                }  else  {
                    (option  as? MarkerOptionsNoClickable)?.createLantevexMarker(context, propertyItem)
                }

        val markerSetting = markerOption?.let { map.addMarker(it) } ?: return null

        markerSetting.isVisible = false

        if (option is MarkerOptionsClickable) {
            addMarkerAnimation(markerSetting, propertyItem.latitude, propertyItem.longitude)
        } else {
            markerSetting.isVisible = true
        }
        return markerSetting
    }

    // Drops the marker from a point above its final position while fading it in.
    private fun addMarkerAnimation(marker: Marker, latitude: Double, longitude: Double) {
        // The no-argument Handler binds to the calling thread's Looper, so this needs a thread
        // that has one, such as the main thread.
        val handler = Handler()
        val startTimeMillis = SystemClock.uptimeMillis()
        val projection = map.projection
        val finalLatLng = LatLng(latitude, longitude)
        val offset = 150
        // The start point is 150 screen pixels above the target, converted back to a LatLng with
        // the projection as it is at call time.
        val startPoint = projection.toScreenLocation(finalLatLng)
        startPoint.y = startPoint.y - offset
        val startLatLng = projection.fromScreenLocation(startPoint)
        val interpolator = DecelerateInterpolator(1.2f)
        val durationInMs = 250.toLong()
        handler.post(object : Runnable {
            override fun run() {
                marker.isVisible = true

                val elapsed = SystemClock.uptimeMillis() - startTimeMillis
                // The elapsed fraction of 250 ms is eased by the decelerating curve. At 125 ms the
                // fraction is 0.5 and t is 1 − 0.5^2.4 ≈ 0.81, so most of the drop happens early.
                val t = interpolator.getInterpolation(elapsed.toFloat() / durationInMs)

                // A linear blend: t = 0 gives the start point, and t = 1 gives the final point.
                val lng = t * finalLatLng.longitude + (1 - t) * startLatLng.longitude
                val lat = t * finalLatLng.latitude + (1 - t) * startLatLng.latitude

                marker.position = LatLng(lat, lng)
                marker.alpha = t

                // Frames repeat every 10 ms until 250 ms have passed. The last frame's elapsed
                // time can overshoot, so it snaps to the exact position and full alpha.
                if (elapsed < durationInMs) {
                    handler.postDelayed(this, 10)
                } else {
                    marker.position = finalLatLng
                    marker.alpha = 1f
                }
            }
        })
    }

    /**
     * Only the icon changes; position, tag and visibility stay as they are.
     */
    fun showMarkerAsSelected(marker: Marker, markerClickableUiModel: MarkerClickableUiModel) {
        marker.setIcon(MarkerSelector.getSelectedIcon(context, markerClickableUiModel))
    }

    fun showMarkerAsUnselected(marker: Marker, markerClickableUiModel: MarkerClickableUiModel) {
        marker.setIcon(MarkerSelector.getUnselectedIcon(context, markerClickableUiModel))
    }
}
