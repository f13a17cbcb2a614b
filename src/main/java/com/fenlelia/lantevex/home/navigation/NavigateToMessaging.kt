/*
 * Routes messaging deep links and message push notifications to the messaging screen: canNavigate
 * checks the URI prefix or the notification type extra, and navigateTo logs a deep-link-opened
 * event with referrer data, reports home tracking, then starts messaging.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

private const val NOTIFICATION_TYPE = "NotificationType"
private const val NOTIFICATION_TYPE_DEFAULT = -1

class NavigateToMessaging(
    private val messagingNavigation: MessagingNavigation,
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
) : ReferralNavigate {

    override fun canNavigate(intent: Intent): Boolean {
        val data = intent.data?.toString().orEmpty()
        val extras = intent.extras
        // With no extras the safe call yields null, and a missing key yields -1, so neither equals
        // the message request code.
        val isMessageNotification = extras?.getInt(NOTIFICATION_TYPE, NOTIFICATION_TYPE_DEFAULT) ==
                NotificationType.MESSAGE.requestCode
        return data.startsWith("lantevex://messaging") || isMessageNotification
    }

    override fun navigateTo(intent: Intent, referrer: String?) {
        val referrerData = referrerDataBuilder.build(referrer)
        val track = MarketplaceTrack(CampaignParameter.STC, "pn-product-messaging")
        // The tracked URL and campaign are fixed, whatever URI the intent holds.
        tracker.track(Event.DeepLinkOpened(
            url = "lantevex://messaging",
            referrerData = referrerData,
            marketplaceTrack = track
        ))
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent))
        messagingNavigation.startFrom(context)
    }

    /**
     * True only for a bare intent with neither URI nor extras; a push carrying extras reports
     * false.
     */
    private fun homeMustBeTrack(intent: Intent): Boolean =
        intent.data == null && intent.extras == null
}
