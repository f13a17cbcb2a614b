/*
 * Tracks opened Braze push notifications whose deeplink leads outside the app. trigger filters the
 * event, then trackDeepLinkOpened derives a marketplace track and, only when one exists, records a
 * DeepLinkOpened event with the URL and its referrer data.
 */
package com.zalsafen.lantevex.tracking.installed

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
    if (message.eventType == BrazePushEventType.NOTIFICATION_OPENED &&
        isNotInternalDeepLink(message)
    ) {
      trackDeepLinkOpened(message.notificationPayload.extras, message.notificationPayload.deeplink)
    }
  }

  private fun isNotInternalDeepLink(brazePushEvent: BrazePushEvent): Boolean =
      brazePushEvent
          .notificationPayload
          .deeplink
          .let { it != null && !it.startsWith("lantevex://") }

  private fun trackDeepLinkOpened(extras: Map<String, String>?, url: String?) {
    // Extras are tried first; if they are null or yield no track, the URL is used instead.
    val marketplaceTrack =
        extras?.run { marketplaceChannelBuilder.getMarketplaceTrack(extras) }
            ?: marketplaceChannelBuilder.getMarketplaceTrack(url ?: "")
    if (marketplaceTrack != null) {
      tracker.track(Event.DeepLinkOpened(url ?: "",
          referrerDataBuilder.build(url ?: ""),
          marketplaceTrack
      ))
    }
  }
}
