/*
 * Makes sure a data-layer map carries the listings page name under ads_name_page. The same map is
 * returned when it already holds that value, and otherwise a changed copy is returned.
 */
package com.zalsafen.lantevex.properties.domain.service

class PropertiesDataLayerBuilderService {

    fun build(dataLayer: Map<String, String>): Map<String, String> {
        if (dataLayer.containsKey("ads_name_page") &&
            dataLayer["ads_name_page"] == "android.listings.example/parrilla"
        )
            return dataLayer

        return dataLayer.toMutableMap().apply {
            put("ads_name_page", "android.listings.example/parrilla")
        }
    }
}
