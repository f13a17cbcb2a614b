/*
 * Opens the inbox screen for intents flagged as message notifications, after logging a
 * deep-link-opened event with a fixed messaging URI and campaign tag.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.base.tracker.trackAdditionalParameters.CampaignParameter
import com.zalsafen.lantevex.messaging.view.ui.MyInboxActivity
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.tracking.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class NavigateToMessaging(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker
) : ReferralNavigate {

    override fun canNavigate(intent: Intent): Boolean {
        // A missing extras bundle and a missing key both give -1, so such intents are rejected
        // unless MESSAGE's request code is -1.
        val notificationType = intent.extras?.getInt("NotificationType", -1) ?: -1
        return notificationType == NotificationType.MESSAGE.requestCode
    }

    override fun navigateTo(intent: Intent, referralPackage: String?) {
        val referrerData = referrerDataBuilder.build(referralPackage)

        tracker.track(
            Event.DeepLinkOpened(
                "lantevex://messaging",
                referrerData,
                CampaignParameter.XTOR.toPair("PN-10001-[internal]-[messaging]-[NA]-[NA]-[NA]")
            )
        )

        // Reports home only for an intent that has neither data nor extras.
        homeNavigationDelegate.trackHome(intent.homeMustBeTrack())

        val requestIntent = Intent(context, MyInboxActivity::class.java)
        // Required because context may be a non-Activity Context, and Android refuses to start an
        // activity from one without a new task.
        requestIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(requestIntent)
    }

    private fun Intent.homeMustBeTrack() = data == null && extras == null
}
