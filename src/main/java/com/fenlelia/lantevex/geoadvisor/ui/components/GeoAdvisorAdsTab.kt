package com.fenlelia.lantevex.geoadvisor.ui.components

/**
 * Destination tabs to display in the [GeoAdvisorAds].
 *
 * @property Sale Section that represents the sale list.
 * @property Rent Section that represents the rent list.
 *
 * @see [GeoAdvisorAds]
 */
enum class GeoAdvisorAdsTab {
    /**
     * Declaration order sets each entry's ordinal and its position in values().
     */
    Sale,
    Rent
}
