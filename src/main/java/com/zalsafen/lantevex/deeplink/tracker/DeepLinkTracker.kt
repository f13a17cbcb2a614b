/*
 * Turns each opened deep link into one DeepLinkOpened event for TaggingPlanTracker. The event
 * carries the URL, a marketplace track taken from the intent extras or from the URL, and referrer
 * data built from the referrer string. The three goTo entry points forward their arguments
 * unchanged to trackDeepLink, so they record identical events.
 */
package com.zalsafen.lantevex.deeplink.tracker

import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class DeepLinkTracker  constructor(
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker
) {

    /**
     * Records the same event as the other goTo methods, so the destination screen is not recorded
     * separately.
     */
    fun trackGoToMapGrid(url: String, extras: Map<String, String>, referrer: String?) {
        trackDeepLink(url = url, extras = extras, referrer = referrer)
    }

    fun trackGoToList(url: String, extras: Map<String, String>, referrer: String?) {
        trackDeepLink(url = url, extras = extras, referrer = referrer)
    }

    fun trackGoToHome(url: String, extras: Map<String, String>, referrer: String?) {
        trackDeepLink(url = url, extras = extras, referrer = referrer)
    }

    fun trackDeepLink(url: String, extras: Map<String, String>, referrer: String?) {

        // Extras take precedence. The URL is used for the marketplace track only when the builder
        // reports no marketplace tag in the extras.
        val marketplaceTrack = if (marketplaceChannelBuilder.marketplaceTagIsReported(extras)) {
            marketplaceChannelBuilder.getMarketplaceTrack(extras)
        } else {
            marketplaceChannelBuilder.getMarketplaceTrack(url)
        }

        // A null referrer is passed straight to the builder.
        val referrerData = referrerDataBuilder.build(referrer)
        tracker.track(
            Event.DeepLinkOpened(
                url = url,
                referrerData = referrerData,
                marketplaceTrack = marketplaceTrack
            )
        )
    }
}
