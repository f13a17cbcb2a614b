/*
 * Builds a MarketplaceTrack from a map of extras or from a URI string by taking the first
 * CampaignParameter, in values() order, whose key has a value, and pairing it with that value. The
 * string path first goes through UriParser. marketplaceTagIsReported reuses the extras path.
 */
package com.zalsafen.lantevex.tracking

import com.zalsafen.lantevex.base.utils.UriParser
import com.zalsafen.lantevex.base.utils.UriWrapper
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

class MarketplaceChannelBuilder(
    private val uriParser: UriParser
) {

    /**
     * The matched parameter and its value make the track.
     */
    fun getMarketplaceTrack(extras: Map<String, String>): MarketplaceTrack? =
        CampaignParameter.fromExtras(extras)?.let { (campaignParameter, utmSource) ->
            MarketplaceTrack(
                campaignParameter = campaignParameter,
                value = utmSource
            )
        }

    /**
     * Returns null when uriParser.parse gives null or when the query holds no campaign key.
     */
    fun getMarketplaceTrack(uri: String): MarketplaceTrack? = uriParser.parse(uri)?.let { uriParsed ->
        CampaignParameter.fromUri(uriParsed)?.let { (campaignParameter, utmSource) ->
            MarketplaceTrack(
                campaignParameter = campaignParameter,
                value = utmSource
            )
        }
    }

    fun marketplaceTagIsReported(extras: Map<String, String>): Boolean = getMarketplaceTrack(extras) != null
}

/**
 * If several keys are present, only the earliest-declared constant is used. The !! holds because
 * find just confirmed that key maps to a non-null value.
 */
private fun CampaignParameter.Companion.fromExtras(extras: Map<String, String>): Pair<CampaignParameter, String>? =
    CampaignParameter.values().find { extras[it.key] != null }?.let { it to extras[it.key]!! }

/**
 * Same first-match rule as fromExtras, applied to query parameters; the matched parameter is read
 * twice.
 */
private fun CampaignParameter.Companion.fromUri(uri: UriWrapper): Pair<CampaignParameter, String>? =
    CampaignParameter.values().find { uri.getQueryParameter(it.key) != null }?.let { it to uri.getQueryParameter(it.key)!! }
