/*
 * Opens the demands screen from a demand push notification. Before that, it reports a non-home
 * view and, unless the push already carries a marketplace tag, logs a my-demands event for either
 * a logged-in user or a guest. The login state comes asynchronously from IsUserLoggedUseCase, so
 * the screen opens only once that check succeeds; if the check fails, the error is logged and
 * nothing opens.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvoria.lantevex.v5.home.tracker.MyDemandsTracker
import com.zalsafen.lantevex.base.rx.applySchedulers
import com.zalsafen.lantevex.base.tracker.trackAdditionalParameters.MarketplaceChannel
import com.zalsafen.lantevex.demands.view.ui.DemandsActivity
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

class NavigateToMyDemands(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val myDemandsTracker: MyDemandsTracker,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val marketplaceChannel: MarketplaceChannel
) : ReferralNavigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.isDemandNotification()
    }

    override fun navigateTo(intent: Intent, referralPackage: String?) {
        isUserLoggedUseCase
            .userIsLogged()
            .applySchedulers()
            .subscribe(
                {
                    doNavigateTo(it, intent, referralPackage)
                },
                {
                    Timber.e(it, "Error navigating")
                }
            )
    }

    private fun doNavigateTo(isLogged: Boolean, intent: Intent, referralPackage: String?) {
        trackHome()
        // Extras are flattened to a string map for the marketplace check, and an empty map is
        // passed when there are no extras.
        if (!marketplaceChannel.marketplaceTagIsReported(intent.extras?.toMap().orEmpty())) {
            // The event carries the push's "uri" extra, or an empty string when it is absent.
            trackMyDemands(isLogged, intent.extras?.getString("uri").orEmpty(), referralPackage)
        }
        val demandsPush = DemandsPush.fromIntent(intent)
        if (demandsPush != null) {
            context.startActivity(DemandsActivity.buildIntentFromPush(context, demandsPush))
        } else {
            // This is thrown from within the subscription callback, after the tracking calls have
            // already run.
            throw IllegalStateException("Trying to navigate to Demands from push but no push is found")
        }
    }

    // Non-string extras are mapped to null
    private fun Bundle.toMap(): Map<String, String?> = keySet().associateWith { get(it) as? String }

    private fun trackMyDemands(isLogged: Boolean, utmMessagingValue: String, referralPackage: String?) {
        if (isLogged) {
            myDemandsTracker.trackMyDemandsWhenUserIsLogged(utmMessagingValue, referralPackage)
        } else {
            myDemandsTracker.tackMyDemandsWhenUserIsGuest(utmMessagingValue, referralPackage)
        }
    }

    private fun trackHome() {
        homeNavigationDelegate.trackHome(false)
    }

    /**
     * Braze pushes use "demand" and Lantevex pushes use "demands" or the DEMANDS notification
     * type. pushType is compared case-insensitively.
     */
    private fun Intent.isDemandNotification() = isBrazeNotificationDemand() || isLantevexNotificationDemand()

    /**
     * Either the DEMANDS notification type or the "demands" push type is enough on its own.
     */
    private fun Intent.isLantevexNotificationDemand() = this.extras?.getNotificationType() == NotificationType.DEMANDS || getPushType() == "demands"

    private fun Intent.isBrazeNotificationDemand() = getPushType() == "demand"

    /**
     * Missing extras or a missing key give an empty string, which matches neither type. For
     * example, "Demand" becomes "demand" and takes the Braze branch, while "DEMANDS" takes the
     * Lantevex one.
     */
    private fun Intent.getPushType() = extras?.getString("pushType").orEmpty().lowercase()
}
