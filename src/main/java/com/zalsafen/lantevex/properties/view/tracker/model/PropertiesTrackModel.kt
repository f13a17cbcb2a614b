/*
 * Holds a string-keyed data layer map, a filters tracking model and a basic ads tracking model.
 * Its equals and hashCode are written out over all three fields, so the private map also counts
 * when two models are compared.
 */
package com.zalsafen.lantevex.properties.view.tracker.model

import com.zalsafen.lantevex.tracking.model.FiltersTrackingModel
import com.zalsafen.lantevex.tracking.model.ads.BasicAdsTrackingModel

data class PropertiesTrackModel(
    private val dataLayer: Map<String, String>,
    val filters: FiltersTrackingModel,
    val basicAds: BasicAdsTrackingModel
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertiesTrackModel) return false

        if (dataLayer != other.dataLayer) return false
        if (filters != other.filters) return false
        if (basicAds != other.basicAds) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field hash is folded in with a multiplier of 31, so the hash uses the same three
        // fields as equals and equal models get equal hashes.
        var result = dataLayer.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + basicAds.hashCode()
        return result
    }

    companion object
}
