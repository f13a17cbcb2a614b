/*
 * Handles demand push notifications: canNavigate accepts either push style, and navigateTo, on a
 * main-thread coroutine, dismisses the posted notification, checks login state, tracks the open,
 * and starts the demands screen built from the two parcelable extras. Home tracking happens first
 * and demand tracking next, both before the extras are checked, so a push missing its data is
 * tracked but opens nothing. Failures end in a log entry only.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.demands.DemandsActivity
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.fenlelia.lantevex.home.tracker.MyDemandsTracker
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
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
     * Main-dispatcher scope owned by this navigator; nothing in the class cancels it, so launched
     * work is not tied to any lifecycle.
     */
    private val scope = MainScope()

    override fun canNavigate(intent: Intent): Boolean =
        intent.isDemandNotification()

    private fun Intent.isDemandNotification() =
        isLantevexNotificationDemand() || isBrazeNotificationDemand()

    private fun Intent.isBrazeNotificationDemand(): Boolean =
        getPushType() == "demand"

    /**
     * Lantevex pushes match on the notification type or the pushType "demands". Braze pushes use
     * the singular "demand". Both comparisons use the lowercased value.
     */
    private fun Intent.isLantevexNotificationDemand(): Boolean =
        extras?.notificationType == NotificationType.DEMANDS ||
                getPushType() == "demands"

    /**
     * Missing extras or key give an empty string, which matches neither push type.
     */
    private fun Intent.getPushType(): String =
        (extras?.getString("pushType")?.lowercase() ?: "")

    override fun navigateTo(intent: Intent, referrer: String?) {
        scope.launch {
            // The try covers the exceptions thrown by doNavigateTo for missing push or alert data.
            try {
                // MIN_VALUE marks an absent id; e.g. an extra of 42 cancels notification 42, while
                // no extra cancels nothing.
                intent.getIntExtra(
                    "notification_id",
                    Integer.MIN_VALUE
                ).takeIf { it != Integer.MIN_VALUE }?.let { notificationHelper.cancel(context, it) }

                doNavigateTo(
                    isUserLogged = isUserLoggedUseCase.userIsLogged(),
                    intent = intent,
                    referrer = referrer
                )
            } catch (e: Throwable) {
                Timber.e(e, "Error navigating")
            }
        }
    }

    private fun doNavigateTo(isUserLogged: Boolean, intent: Intent, referrer: String?) {
        trackHome()

        // On API 33 and above the typed getParcelableExtra is used; older releases fall back to
        // the untyped form.
        val pushData: DemandsPushDomainModel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("push", DemandsPushDomainModel::class.java)
            } else {
                intent.getParcelableExtra("push")
            }
        val alertData: AlertsPushViewModel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("alerts_push_view_model", AlertsPushViewModel::class.java)
            } else {
                intent.getParcelableExtra("alerts_push_view_model")
            }

        // Only the extras holding String values are passed on
        val extrasMap: Map<String, String> = intent.extras?.let { extras ->
            extras.keySet()
                .map { key -> key to (extras.get(key) as? String) }
                .mapNotNull { (key, value) -> value?.let { key to it } }
                .toMap(LinkedHashMap())
        } ?: emptyMap()

        // Demand tracking runs only when the extras carry no reported marketplace tag and the push
        // has no stc; e.g. an stc of "x" skips it.
        if (marketplaceChannelBuilder.marketplaceTagIsReported(extrasMap)
                .not() && pushData?.stc.isNullOrEmpty()
        ) {
            // A missing uri extra is tracked as an empty string.
            trackMyDemands(
                isUserLogged = isUserLogged, uri = intent.extras?.getString("uri") ?: "",
                referrer = referrer
            )
        }

        // Either check throwing is caught in navigateTo, so the user stays where they are.
        if (pushData == null)
            throw IllegalStateException("Trying to navigate to Demands from push but no push is found")
        if (alertData == null)
            throw IllegalStateException("Trying to navigate to Demands from push but no alert data is found")
        context.startActivity(DemandsActivity.buildIntentFromPush(context, pushData, alertData))
    }

    private fun trackMyDemands(isUserLogged: Boolean, uri: String, referrer: String?) {
        // Logged users and guests are reported through separate tracker calls with the same uri
        // and referrer.
        if (isUserLogged) {
            myDemandsTracker.trackMyDemandsWhenUserIsLogged(uri = uri, referrer = referrer)
        } else {
            myDemandsTracker.trackMyDemandsWhenUserIsGuest(uri = uri, referrer = referrer)
        }
    }

    private fun trackHome() {
        homeNavigationDelegate.trackHome(false)
    }
}
