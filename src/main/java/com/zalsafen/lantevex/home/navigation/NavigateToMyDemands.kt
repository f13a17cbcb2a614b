/*
 * Handles demand notifications, either flagged by their notification type or by a pushType extra.
 * navigateTo runs on a main-thread coroutine. It cancels the posted notification when an id is
 * present and checks whether the user is logged in. doNavigateTo then reports home and tracks My
 * Demands, unless a marketplace tag or the push stc already attributes the visit, and opens the
 * demands screen from the push parcelable. Any failure, including a missing push, is only logged.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Context
import android.content.Intent

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.demands.DemandsActivity
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.zalsafen.lantevex.home.tracker.MyDemandsTracker
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import java.util.LinkedHashMap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import timber.log.Timber

class NavigateToMyDemands(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val myDemandsTracker: MyDemandsTracker,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val notificationHelper: LantevexNotificationHelper
) : ReferralNavigate {

    /**
     * MainScope pairs the main dispatcher with a SupervisorJob, so one failed launch does not
     * cancel later ones.
     */
    private val scope = MainScope()

    private fun doNavigateTo(isLogged: Boolean, intent: Intent, referrer: String?) {
        trackHome()

        val push = intent.getParcelableExtra("push") as? DemandsPushDomainModel?
        // Only the string-valued extras are taken into account
        val referrerParams: Map<String, String> = intent.extras?.let { extras ->
            val params = LinkedHashMap<String, String>()
            // Non-string values cast to null and are dropped, and bundle key order is kept; for
            // example {uri="x", notification_id=5} becomes {uri="x"}.
            extras.keySet()
                .map { key -> key to (extras.get(key) as? String) }
                .forEach { (key, value) -> if (value != null) params[key] = value }
            params
        } ?: emptyMap()
        // My Demands is tracked only when the builder finds no marketplace tag in these params and
        // the push has no non-empty stc.
        if (marketplaceChannelBuilder.marketplaceTagIsReported(referrerParams).not() &&
            push?.stc.isNullOrEmpty()
        ) {
            trackMyDemands(isLogged, intent.extras?.getString("uri").orEmpty(), referrer)
        }

        if (push != null) {
            context.startActivity(DemandsActivity.buildIntentFromPush(context, push))
        } else {
            // error throws IllegalStateException after home has already been tracked; the catch in
            // navigateTo logs it.
            error("Trying to navigate to Demands from push but no push is found")
        }
    }

    override fun canNavigate(intent: Intent) = isDemandNotification(intent)

    /**
     * Lowercasing lets "Demand" or "DEMANDS" match too, and an absent value becomes an empty
     * string that matches neither check.
     */
    private fun getPushType(intent: Intent): String = intent.extras?.getString("pushType")?.lowercase().orEmpty()

    private fun isDemandNotification(intent: Intent) =
        isLantevexNotificationDemand(intent) || isBrazeNotificationDemand(intent)

    private fun isBrazeNotificationDemand(intent: Intent) = getPushType(intent) == "demand"

    private fun isLantevexNotificationDemand(
        intent: Intent
    ) = intent.extras?.getNotificationType() == NotificationType.DEMANDS ||
            getPushType(intent) == "demands"

    override fun navigateTo(intent: Intent, referrer: String?) {
        scope.launch {
            try {
                // Int.MIN_VALUE marks an absent id, so only a real id cancels a notification.
                val notificationId = intent.getIntExtra("notification_id", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
                if (notificationId != null) {
                    notificationHelper.cancel(context, notificationId)
                }
                doNavigateTo(isUserLoggedUseCase.userIsLogged(), intent, referrer)
            } catch (error: Throwable) {
                Timber.e(error, "Error navigating")
            }
        }
    }

    private fun trackMyDemands(isLogged: Boolean, uri: String, referrer: String?) {
        if (isLogged) {
            myDemandsTracker.trackMyDemandsWhenUserIsLogged(uri, referrer)
        } else {
            myDemandsTracker.trackMyDemandsWhenUserIsGuest(uri, referrer)
        }
    }

    private fun trackHome() {
        homeNavigationDelegate.trackHome(false)
    }
}
