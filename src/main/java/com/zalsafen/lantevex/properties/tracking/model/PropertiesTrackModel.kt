/*
 * Holds the tracking payload for a properties list: a data layer string plus the filter tracking
 * section and the ads tracking section.
 */
package com.zalsafen.lantevex.properties.tracking.model

import com.zalsafen.lantevex.tracking.model.FiltersTrackingModel
import com.zalsafen.lantevex.tracking.model.ads.BasicAdsTrackingModel

data class PropertiesTrackModel(
    val dataLayer: String,
    val filters: FiltersTrackingModel,
    val basicAds: BasicAdsTrackingModel
) {
    companion object
}
