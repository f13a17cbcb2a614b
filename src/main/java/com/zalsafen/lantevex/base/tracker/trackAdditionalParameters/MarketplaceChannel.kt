package com.zalsafen.lantevex.base.tracker.trackAdditionalParameters

import com.zalsafen.lantevex.base.utils.UriParser

class MarketplaceChannel(
    private val uriParser: UriParser
) {

    fun getMarketplaceTrack(extras: Map<String, String>): Pair<String, String> {
        return CampaignParameter.values().firstOrEmpty { extras[it.key] }
    }

    /**
     * The uri is parsed again for each parameter; if it never parses, the result is an empty pair.
     */
    fun getMarketplaceTrack(uri: String): Pair<String, String> {
        return CampaignParameter.values().firstOrEmpty {
            uriParser.parse(uri)?.getQueryParameter(it.key)
        }
    }

    fun marketplaceTagIsReported(extras: Map<String, String>): Boolean {
        return CampaignParameter.values().any { extras[it.key] != null }
    }

    // Pairs the first parameter that has a value with that value, or an empty pair if none has one
    private fun Array<CampaignParameter>.firstOrEmpty(
        func: (CampaignParameter) -> String?
    ): Pair<String, String> {
        // func runs twice for the match: once to test and once for the value.
        return firstOrNull { func(it) != null }
            ?.let { it.toPair(func(it)) } ?: Pair("", "")
    }
}
