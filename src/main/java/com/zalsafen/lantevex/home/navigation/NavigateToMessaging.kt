/*
 * Handles intents opened from a message notification. canNavigate matches the NotificationType
 * extra. navigateTo logs a deep-link-opened event built from the referrer, reports home tracking,
 * and then starts the messaging screen.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Context
import android.content.Intent

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

class NavigateToMessaging(
    private val messagingNavigation: MessagingNavigation,
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
) : ReferralNavigate {

    override fun canNavigate(intent: Intent): Boolean {
        // A missing bundle and a missing key both give -1, which is then compared with the message
        // request code.
        val notificationType = intent.extras?.getInt("NotificationType", -1) ?: -1
        return notificationType == NotificationType.MESSAGE.requestCode
    }

    override fun navigateTo(intent: Intent, referrer: String?) {
        // The referrer may be null and is passed to the builder unchanged.
        val referrerData = referrerDataBuilder.build(referrer)
        tracker.track(
            Event.DeepLinkOpened(
                deepLink = "lantevex://messaging",
                referrerData = referrerData,
                marketplaceTrack = MarketplaceTrack(CampaignParameter.STC, "pn-product-messaging")
            )
        )
        // Passes true only when the intent has neither a data URI nor any extras.
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent))
        messagingNavigation.startFrom(context)
    }

    private fun homeMustBeTrack(intent: Intent) = intent.data == null && intent.extras == null
}
