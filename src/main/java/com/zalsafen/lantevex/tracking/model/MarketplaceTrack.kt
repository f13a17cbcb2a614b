package com.zalsafen.lantevex.tracking.model

/**
 * As a data class, two tracks are equal only when both parameter and value match.
 */
data class MarketplaceTrack(
    val campaignParameter: CampaignParameter,
    val value: String
) {

    companion object {
        // A missing track maps to an empty key with no value
        fun MarketplaceTrack?.toPair(): Pair<String, String?> {
            return this?.let { it.campaignParameter.key to it.value } ?: Pair("", null)
        }
    }
}
