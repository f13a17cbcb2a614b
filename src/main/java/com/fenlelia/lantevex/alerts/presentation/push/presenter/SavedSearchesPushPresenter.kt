/*
 * Handles an incoming saved-search push. It first stores the matched properties from the push JSON
 * and broadcasts refreshed match counters, then has either the app or Braze render the
 * notification. All of this runs in one coroutine launched by onPushReceived. Failures while
 * saving are only logged, so the notification is still shown. Display failures fall back to the
 * Braze notification and are then rethrown. Display calls are skipped when no view is attached.
 */
package com.fenlelia.lantevex.alerts.presentation.push.presenter

import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetDemandPushFromNotificationUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchesCountersUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.SaveMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.presentation.push.AlertsPushView
import com.fenlelia.lantevex.alerts.presentation.push.mapper.AlertsPushDataViewMapper
import com.braze.push.BrazeFirebaseMessagingService
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class SavedSearchesPushPresenter(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val saveMatchedPropertiesUseCase: SaveMatchedPropertiesUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val alertsPushDataViewMapper: AlertsPushDataViewMapper,
    private val broadcastEventBus: BroadcastEventBus,
    private val logMessageTracker: LogMessageTracker,
    private val getDemandPushFromNotificationUseCase: GetDemandPushFromNotificationUseCase
) : BaseCoroutinesPresenter<AlertsPushView>() {

    fun onPushReceived(data: SavedSearchesPushData) {
        launch {
            Timber.i("Push received: $data")

            // Saving and counter broadcasting share one try, so counters are posted only if saving
            // did not throw, and neither failure prevents the display step below.
            try {
                saveMatchedProperties(data.savedSearches)
                notifyMatchesCountersChanged()
            } catch (th: Throwable) {
                pushLogger("Non-fatal error while handling push. Error=[$th]")
            }

            val userIsLogged = isUserLoggedUseCase.userIsLogged()
            // Only a logged-in user receiving a non-Lantevex push goes to the Braze display; every
            // other case is rendered by the app.
            val shouldShowAsLantevex = data.isLantevexNotification || !userIsLogged

            try {
                if (shouldShowAsLantevex) {
                    showNotification(data)
                } else {
                    view?.showBrazeNotification(data.remoteMessage)
                }
                Timber.i("Notification shown successfully")
            } catch (th: Throwable) {
                Timber.e(th, "Error handling push")
                pushLogger("Error handling push WON'T BE SHOWN. Error=[$th]")
                if (!BrazeFirebaseMessagingService.isBrazePushNotification(data.remoteMessage)) {
                    logMessageTracker.trackDebugMessage("Error trying to handle non-Braze notification (when saved search): ${data.remoteMessage}")
                }
                view?.showBrazeNotification(data.remoteMessage)
                throw th
            }
        }
    }

    /**
     * A null pushType is treated like an empty one and only produces a warning; parsing goes ahead
     * regardless. The parsed demand model and the mapped view data are shown together, so if
     * either step throws, nothing is shown from here.
     */
    private suspend fun showNotification(demandPushData: SavedSearchesPushData) {
        coroutineScope {
            val pushType = demandPushData.pushType ?: ""
            if (pushType.isEmpty()) {
                Timber.i("Push doesn't have pushType. It might fail when parsing matches.")
                pushLogger("Push doesn't have pushType. It might fail when parsing matches.")
            }
            try {
                val demandPushModel = getDemandPushFromNotificationUseCase.execute(
                    demandPushData.savedSearches,
                    demandPushData.stc
                )

                val alertsPushView = alertsPushDataViewMapper.map(demandPushData)

                Timber.i("Showing push notification")
                view?.showNotification(demandPushModel, alertsPushView)
            } catch (th: Throwable) {
                Timber.e(th, "Could not show push notification")
                pushLogger("Could not show push notification. Reason=[$th]")
                throw th
            }
        }
    }

    /**
     * A null JSON payload is skipped silently rather than treated as an error.
     */
    private suspend fun saveMatchedProperties(savedSearchesJson: String?) {
        savedSearchesJson?.let { saveMatchedPropertiesUseCase.saveMatchedProperties(it) }
    }

    /**
     * When the counters use case returns null, no MatchNotificationModel event is posted.
     */
    private suspend fun notifyMatchesCountersChanged() {
        getMatchesCountersUseCase.getCounters()?.let { count ->
            val event = MatchNotificationModel(count)
            broadcastEventBus.postEvent(event)
        }
    }

    private fun pushLogger(log: String) {
        // Every entry gets the class-name prefix and the "PushNotification" tag, so all push
        // errors from this presenter can be filtered together.
        logMessageTracker.trackDebugMessage("[SavedSearchesPushPresenter]: $log", "PushNotification")
    }
}
