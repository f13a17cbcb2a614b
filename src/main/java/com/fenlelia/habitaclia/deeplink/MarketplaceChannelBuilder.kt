/*
 * Builds a MarketplaceTrack from the first known campaign key found in an extras map or in a URI's
 * query string, or returns null when none is present.
 */
package com.fenlelia.habitaclia.deeplink

import com.fenlelia.realestate.core.utils.UriParser
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

class MarketplaceChannelBuilder(
    private val uriParser: UriParser
) {

    fun marketplaceTagIsReported(extras: Map<String, String>) = getMarketplaceTrack(extras) != null

    fun getMarketplaceTrack(extras: Map<String, String>) =
        CampaignParameter.fromExtras(extras)?.let {
            MarketplaceTrack(it.first, it.second)
        }

    fun getMarketplaceTrack(uri: String): MarketplaceTrack? {
        // A URI the parser cannot read gives null, the same as a URI with no campaign key.
        val uriWrapper = uriParser.parse(uri) ?: return null
        return CampaignParameter.fromUri(uriWrapper)?.let {
            MarketplaceTrack(it.first, it.second)
        }
    }
}
