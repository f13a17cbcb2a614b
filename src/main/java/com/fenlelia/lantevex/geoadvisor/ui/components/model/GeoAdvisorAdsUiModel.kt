/*
 * Bundles a title, button text and separate sale and rent ad lists.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorAdsUiModel(
    val title: String,
    val buttonText: String,
    val saleAds: List<GeoAdvisorMiniPropertyUiModel>,
    val rentAds: List<GeoAdvisorMiniPropertyUiModel>
) {
    /**
     * False only when both lists are empty; it is recomputed on every read.
     */
    val isNotEmpty
        get() = saleAds.isNotEmpty() || rentAds.isNotEmpty()
}
