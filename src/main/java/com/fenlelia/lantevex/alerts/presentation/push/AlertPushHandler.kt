/*
 * Handles an incoming saved-search push by first storing its matched properties and broadcasting
 * refreshed match counters, then turning the push into an AlertPushState emitted by a flow. A
 * logged-in user's push not flagged as a Lantevex notification is passed on as a BrazePush. Any
 * other push is parsed into an AlertPush from the demand model and the mapped view data. Failures
 * while saving are only logged, while failures while building the alert emit a BrazePush fallback
 * and are rethrown.
 */
package com.fenlelia.lantevex.alerts.presentation.push

import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetDemandPushFromNotificationUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchesCountersUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.SaveMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.presentation.push.AlertPushState.AlertPush
import com.fenlelia.lantevex.alerts.presentation.push.AlertPushState.BrazePush
import com.fenlelia.lantevex.alerts.presentation.push.mapper.AlertsPushDataViewMapper
import com.braze.push.BrazeFirebaseMessagingService
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class AlertPushHandler(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val saveMatchedPropertiesUseCase: SaveMatchedPropertiesUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val alertsPushDataViewMapper: AlertsPushDataViewMapper,
    private val broadcastEventBus: BroadcastEventBus,
    private val logMessageTracker: LogMessageTracker,
    private val getDemandPushFromNotificationUseCase: GetDemandPushFromNotificationUseCase,
) {

    /**
     * The flow is cold, so the whole sequence of saving, broadcasting, parsing and emitting runs
     * again for each collector.
     */
    fun onPushReceived(data: SavedSearchesPushData): Flow<AlertPushState> = flow {

        Timber.i("Push received: $data")

        // Saving and broadcasting run before the state is chosen, and any failure here is
        // swallowed after logging, so a broken save never stops the push from being handled.
        runCatching {
            saveMatchedProperties(data.savedSearches)
            notifyMatchesCountersChanged()
        }.onFailure {
            Timber.e(it, "Error saving matched properties or notifying matches counter")
        }

        // Only a logged-in user's push that is not flagged as a Lantevex notification is handed to
        // Braze. Everything else is parsed into an alert.
        val isBrazeNotification = isUserLoggedUseCase.userIsLogged() && !data.isLantevexNotification

        val state: AlertPushState = try {
            if (isBrazeNotification) {
                BrazePush(data.remoteMessage)
            } else {
                buildAlertPush(data)
            }
        } catch (throwable: Throwable) {
            // The tracker receives a report only when the raw message is not itself recognised as
            // a Braze push.
            if (!BrazeFirebaseMessagingService.isBrazePushNotification(data.remoteMessage)) {
                log("Error trying to handle non-Braze notification (when saved search): ${data.remoteMessage}")
            }
            // On a failure while building the alert, the raw message still
            // goes out as a Braze push. The error is then rethrown, so the collector sees both the
            // emission and the exception.
            emit(BrazePush(data.remoteMessage))
            throw throwable
        }
        // On success exactly one state is emitted; the catch path emits its fallback and never
        // reaches this line.
        emit(state)
        Timber.i("Notification shown successfully")
    }

    private suspend fun buildAlertPush(pushData: SavedSearchesPushData): AlertPush {
        // A missing or empty pushType is only reported, and parsing is still attempted.
        if (pushData.pushType.isNullOrEmpty()) {
            Timber.i("Push doesn't have pushType. It might fail when parsing matches.")
            log("Push doesn't have pushType. It might fail when parsing matches.")
        }
        // On failure the error is logged to Timber and the tracker, then rethrown from onFailure,
        // so getOrThrow only returns on success.
        return runCatching {
            val demandPushModel = getDemandPushFromNotificationUseCase.execute(
                savedSearch = pushData.savedSearches,
                stc = pushData.stc
            )
            val alertsPushData = alertsPushDataViewMapper.map(pushData)
            Timber.i("Showing push notification")
            AlertPush(demandPushModel, alertsPushData)
        }.onFailure { throwable ->
            Timber.e(throwable, "Could not show push notification")
            log("Could not show push notification. Reason=[$throwable]")
            throw throwable
        }.getOrThrow()
    }

    private suspend fun saveMatchedProperties(savedSearchesJson: String) {
        saveMatchedPropertiesUseCase.saveMatchedProperties(savedSearchesJson)
    }

    private suspend fun notifyMatchesCountersChanged() {
        // When the use case returns null counters, no event is posted.
        getMatchesCountersUseCase.getCounters()?.also { counters ->
            val event = MatchNotificationModel(matchNotificationCounter = counters)
            broadcastEventBus.postEvent(event)
        }
    }

    private fun log(message: String) {
        // Every tracked message gets this class prefix and the PushNotification category.
        logMessageTracker.trackDebugMessage("[AlertPushHandler]: $message", "PushNotification")
    }
}
