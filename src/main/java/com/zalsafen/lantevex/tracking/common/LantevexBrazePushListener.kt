/*
 * Listens to Braze push events and records a DeepLinkOpened event when a notification with an
 * external deep link is opened. The marketplace track is taken from the payload extras first. If
 * that gives null, it is taken from the link URL. If neither gives a track, nothing is recorded.
 */
package com.zalsafen.lantevex.tracking.common

import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class LantevexBrazePushListener(
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker
) : IEventSubscriber<BrazePushEvent> {
    override fun trigger(message: BrazePushEvent) {
        if (message.eventType === BrazePushEventType.NOTIFICATION_OPENED && isNotInternalDeepLink(
                message
            )
        ) {
            trackDeepLinkOpened(
                message.notificationPayload.extras,
                message.notificationPayload.deeplink ?: ""
            )
        }
    }

    private fun isNotInternalDeepLink(brazePushEvent: BrazePushEvent): Boolean {
        return brazePushEvent.notificationPayload.deeplink?.startsWith("lantevex://") == false
    }

    private fun trackDeepLinkOpened(extras: Map<String, String>?, url: String) {
        // Extras take priority, and both null extras and a null track from the extras fall back to
        // building the track from the URL.
        val marketplaceTrack = extras
            ?.let { marketplaceChannelBuilder.getMarketplaceTrack(it) }
            ?: marketplaceChannelBuilder.getMarketplaceTrack(url)
        if (marketplaceTrack != null) {
            tracker.track(
                Event.DeepLinkOpened(
                    url,
                    referrerDataBuilder.build(url),
                    marketplaceTrack
                )
            )
        }
    }
}
