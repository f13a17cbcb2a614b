/*
 * Shows a price heat map as a semi-transparent overlay of 256-pixel PNG tiles on a GoogleMap. The
 * tile provider builds each tile address from offerType when the tile is requested, so tiles
 * requested after offerType changes use the matching sale or rent set. showPriceLayer creates the
 * overlay once and afterwards only toggles its visibility. hidePriceLayer keeps the overlay, while
 * removePriceLayer discards it so the next show builds a new one.
 */
package com.zalsafen.lantevex.map.heatmaps.view.ui

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

internal class PriceHeatMap(private val map: GoogleMap) {

    /**
     * Null until the first showPriceLayer and again after removePriceLayer; hiding and showing act
     * on it only when it exists.
     */
    private var pricesTileOverlay: TileOverlay? = null
    var offerType: OfferType = OfferType.Rent

    val isHeatMapLayoutVisible: Boolean
        get() {
            // Reports false when no overlay has been created yet.
            return pricesTileOverlay != null && pricesTileOverlay?.isVisible ?: false
        }

    private val tileProvider: TileProvider by lazy {
        object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
                // Zooms outside 5..16 return null, so no tile is fetched for that position.
                if (checkTileExists(zoom)) {
                    return getUrl(x, y, zoom)
                }
                return null
            }
        }
    }

    private fun getHost(): String {
        return HEAT_MAP_URL + getTransactionUrl()
    }

    private fun getTransactionUrl(): String {
        // Compares the value fields; every offer type other than Sale uses the rent tiles.
        return if (offerType.value == OfferType.Sale.value) {
            TYPOLOGY_SELL
        } else {
            TYPOLOGY_RENT
        }
    }

    fun showPriceLayer() {
        if (pricesTileOverlay == null) {
            createPriceLayer()
        } else {
            pricesTileOverlay?.isVisible = true
        }
    }

    private fun createPriceLayer() {
        val options = TileOverlayOptions()
            .tileProvider(tileProvider)
            .transparency(TRANSPARENCY)
        pricesTileOverlay = map.addTileOverlay(options)
    }

    fun removePriceLayer() {
        pricesTileOverlay?.let {
            it.remove()
            pricesTileOverlay = null
        }
    }

    fun hidePriceLayer() {
        pricesTileOverlay?.isVisible = false
    }

    private fun getUrl(x: Int, y: Int, zoom: Int): URL {
        // Joins host, typology segment, zoom, x and y, so zoom 12, x 2048, y 1361 ends in
        // 12/2048/1361.png; Locale.US keeps the digits ASCII.
        val url = String.format(Locale.US, "%s%d/%d/%d.png", getHost(), zoom, x, y)
        return try {
            URL(url)
        } catch (e: MalformedURLException) {
            throw AssertionError(e)
        }
    }

    private fun checkTileExists(zoom: Int): Boolean {
        return zoom in MIN_ZOOM..MAX_ZOOM
    }

    companion object {
        private const val MIN_ZOOM = 5
        private const val MAX_ZOOM = 16
        private const val HEAT_MAP_URL = "https://heatmaps.example/heat-maps/v2/"

        private const val TYPOLOGY_SELL = "fcsell/"
        private const val TYPOLOGY_RENT = "fcrent/"
        private const val TRANSPARENCY = 0.4f
    }
}
