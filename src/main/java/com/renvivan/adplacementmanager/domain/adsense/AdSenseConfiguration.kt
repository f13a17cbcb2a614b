/*
 * Describes an AdSense request. The ad unit and style ids are required, while the type defaults to
 * search and the ad count to 3.
 */
package com.renvivan.adplacementmanager.domain.adsense

data class AdSenseConfiguration(
    val adType: AdType = AdType.ADSENSE_FOR_SEARCH,
    val adUnitId: String,
    val numberOfAds: Int = DEFAULT_NUMBER_OF_ADS,
    val styleId: String
) {
    enum class AdType {
        ADSENSE_FOR_SEARCH,
        ADSENSE_FOR_SHOPPING
    }

    companion object {
        const val DEFAULT_NUMBER_OF_ADS = 3
    }
}
