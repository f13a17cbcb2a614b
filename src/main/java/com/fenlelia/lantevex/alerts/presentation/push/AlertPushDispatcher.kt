/*
 * Turns a saved-searches push payload into a visible notification. onPushReceived starts a
 * coroutine on a main-thread scope and collects the states emitted by the handler's flow. Alert
 * states build a home-screen intent carrying the push and its view model, then pass it to the
 * notification helper on the demands channel. Braze states hand the raw remote message to Braze's
 * Firebase service.
 */
package com.fenlelia.lantevex.alerts.presentation.push

import android.content.Context
import android.content.Intent

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import timber.log.Timber

class AlertPushDispatcher(
    private val homeLauncher: HomeLauncher,
    private val handler: AlertPushHandler,
    private val notificationHelper: LantevexNotificationHelper
) {
    /**
     * Main-dispatcher scope shared by every push; each call launches its own coroutine, and
     * MainScope's supervisor job keeps one failed coroutine from cancelling the others.
     */
    private val scope = MainScope()

    /**
     * Returns at once; the launched coroutine holds the context until the flow completes.
     */
    fun onPushReceived(context: Context, savedSearchesPushData: SavedSearchesPushData) {
        scope.launch {
            // catch covers only errors from the handler's flow: they are logged and that
            // collection stops, while notifications already shown stay.
            handler.onPushReceived(savedSearchesPushData)
                .catch { error ->
                    Timber.e(error)
                }
                .collect { state ->
                    when (state) {
                        is AlertPushState.AlertPush ->
                            onShowAlertPush(
                                context,
                                state.demandsPushDomainModel,
                                state.alertsPushViewModel
                            )

                        is AlertPushState.BrazePush ->
                            onShowBrazePush(context, state.remoteMessage)
                    }
                }
        }
    }

    private suspend fun onShowAlertPush(
        context: Context,
        demandsPushDomainModel: DemandsPushDomainModel,
        alertsPushViewModel: AlertsPushViewModel
    ) {
        // The outer apply lets the bare names below (title, description, photoUrl, ids,
        // savedSearches, stc, frequency, userId) come from the view model.
        alertsPushViewModel.apply {
            getNotificationIntent(context).apply {
                // Both extras ride on the intent so the opened screen can read them back under
                // these keys.
                putExtra("push", demandsPushDomainModel)
                putExtra("alerts_push_view_model", alertsPushViewModel)
                // The intent becomes the notification's tap action; propertiesCount is the pushed
                // property list's size, so a push with three properties passes 3.
                notificationHelper.show(
                    context,
                    title,
                    description,
                    photoUrl,
                    this,
                    lantevexNotificationId,
                    NotificationType.DEMANDS,
                    channel = NotificationChannels.demandsChannel,
                    notificationId = notificationId,
                    propertiesCount = demandsPushDomainModel.properties.size,
                    savedSearches = savedSearches,
                    stc = stc,
                    alertId = demandsPushDomainModel.savedSearchId,
                    frequency = frequency,
                    userId = userId,
                )
            }
        }
    }

    private fun onShowBrazePush(context: Context, remoteMessage: RemoteMessage) {
        Timber.w("Showing Braze notification")
        // The message goes unchanged to Braze's library, which handles its display.
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context,
            remoteMessage
        )
    }

    private fun getNotificationIntent(context: Context): Intent {
        // Every alert notification opens the intent that HomeLauncher builds, and the caller adds
        // the extras.
        return homeLauncher.getIntent(context, false)
    }
}
