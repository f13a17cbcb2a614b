/*
 * Handles a saved-search push: it stores the matched properties the push carries, broadcasts
 * updated match counters, then either builds and shows the app's own notification or hands the raw
 * message to the view's Braze display. onPushReceived drives the whole flow in one launched
 * coroutine, running handlePush first and then choosing how to display. showNotification parses
 * the saved-search JSON into a DemandsPush, picks action buttons for a guest or a logged-in user,
 * and after showing starts separate jobs that raise the notification counter and the launcher
 * badge. A failure while showing falls back to the Braze display and is rethrown, and diagnostics
 * go through pushLogger.
 */
package com.zalsafen.lantevex.demands.push.presenter

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.presentation.StringProvider
import com.braze.push.BrazeFirebaseMessagingService
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.demands.push.view.AlertsPushView
import com.zalsafen.lantevex.demands.push.view.model.AlertsPushDataViewMapper
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchesCountersUseCase
import com.zalsafen.lantevex.matches.domain.usecase.SaveMatchedPropertiesUseCase
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.R
import com.zalsafen.lantevex.notifications.actions.LantevexNotificationAction
import com.zalsafen.lantevex.notifications.actions.LantevexNotificationActionData
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.utils.ShortcutBadgerWrapper
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/**
 * Launching and the nullable view come from BaseCoroutinesPresenter; every view call uses a safe
 * call, so it is skipped when no view is attached.
 */
class SavedSearchesPushPresenter constructor(
    private val gsonWrapper: GsonWrapper,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val saveMatchedPropertiesUseCase: SaveMatchedPropertiesUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val saveMatchesNotificationCounterUseCase: SaveMatchesNotificationCounterUseCase,
    private val getCountersUseCase: GetCountersUseCase,
    private val shortcutBadgerWrapper: ShortcutBadgerWrapper,
    private val alertsPushDataViewMapper: AlertsPushDataViewMapper,
    private val broadcastEventBus: BroadcastEventBus,
    private val debugMessageTracker: DebugMessageTracker,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val stringProvider: StringProvider,
) : BaseCoroutinesPresenter<AlertsPushView>() {

    /**
     * Never throws on bad input: a null Gson result becomes an empty list through orEmpty, and any
     * parse exception is logged and also yields an empty list, so callers always get a
     * DemandsPush, possibly with no alerts.
     */
    private fun parseDemandsPush(savedSearches: String, stc: String): DemandsPush {
        val matchedPropertiesDataModel = try {
            // The anonymous TypeToken subclass keeps the generic List element type at runtime,
            // which Gson needs to build MatchedPropertiesDataModel items rather than untyped maps.
            gsonWrapper.fromJson<List<MatchedPropertiesDataModel>>(
                savedSearches,
                object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type
            ).orEmpty()
        } catch (ex: Throwable) {
            Timber.e(ex, "Could not parse json '${savedSearches}'")
            pushLogger("Could not parse json '${savedSearches}'")
            emptyList()
        }

        return DemandsPush(matchedPropertiesDataModel, stc)
    }

    @Suppress("TooGenericExceptionCaught")
    fun onPushReceived(data: SavedSearchesPushData) {
        launch {
            Timber.i("Push received: $data")

            // Saving matches and posting counters is best effort: its failure is only logged, so
            // the notification is still shown.
            try {
                handlePush(data.savedSearches)
            } catch (ex: Throwable) {
                pushLogger("Non-fatal error while handling push. (Fallback funnel: ${data.isFallbackFunnel}). Error=[$ex]")
            }

            val exceptionMessage = "Error handling push WON'T BE SHOWN."
            val userIsLogged = isUserLoggedUseCase.userIsLogged()
            val isKnockerNotification = data.isKnockerNotification

            try {
                // Guests and knocker pushes get the app-built notification; only a logged-in user
                // with a non-knocker push goes straight to Braze. For example, logged in with
                // isKnockerNotification false shows via Braze, while a guest always takes
                // showNotification.
                if (isKnockerNotification || !userIsLogged) {
                    showNotification(data, userIsLogged)
                } else {
                    view?.showBrazeNotification(data.remoteMessage)
                }

                Timber.i("Notification shown successfully")
            } catch (ex: Throwable) {
                Timber.e(ex, "Error handling push")

                val logMessage = "$exceptionMessage (Fallback funnel: ${data.isFallbackFunnel}). Error=[$ex]"
                pushLogger(logMessage)

                // The debug tracker is told only when the message is not a Braze push, because the
                // Braze fallback below may not be able to display such a message.
                if (!BrazeFirebaseMessagingService.isBrazePushNotification(data.remoteMessage)) {
                    val debugMessage = "Error trying to handle non-Braze notification (when saved search): ${data.remoteMessage}"
                    debugMessageTracker.trackDebugMessage(debugMessage)
                }

                // Falling back to the Braze display gives the user something on screen even when
                // the custom notification failed; the exception is rethrown afterwards, so the
                // launched coroutine still ends with the error.
                view?.showBrazeNotification(data.remoteMessage)
                throw ex
            }
        }
    }

    private suspend fun showNotification(
        pushData: SavedSearchesPushData,
        isUserLogged: Boolean,
    ) {
        // Runs in the caller's coroutine, so a failure reaches onPushReceived's Braze fallback.
        coroutineScope {
            // A null pushType is treated like an empty one, and both only produce a log entry;
            // processing continues.
            if ((pushData.pushType ?: "").isEmpty()) {
                val logMessage = "Push doesn't have pushType. It might fail when parsing matches."
                Timber.i(logMessage)
                pushLogger(logMessage)
            }

            try {
                val alertsPush = parseDemandsPush(pushData.savedSearches, pushData.stc)
                val alertsPushViewModel = alertsPushDataViewMapper.map(pushData)
                // The user is fetched only on the logged-in branch, because only the logged-in
                // Discard action needs the uid.
                val actions = when {
                    !isUserLogged -> notificationActionsGuest(alertsPush)
                    else -> {
                        val user = getUserUseCase.getUser()
                        // When the mapped view model has no notificationId, the DEMANDS request
                        // code is passed to the Discard action instead; a null uid becomes an
                        // empty string.
                        notificationActionsLogged(
                            alertsPush,
                            user.uid.orEmpty(),
                            alertsPushViewModel.notificationId ?: NotificationType.DEMANDS.requestCode
                        )
                    }
                }

                Timber.i("Showing push notification")
                // The counter and badge updates come after the view call, so they are not run if
                // showNotification throws. Both are started through the presenter's own launch
                // rather than inside this block.
                view?.showNotification(alertsPush, alertsPushViewModel, actions)
                increaseMatchesNotificationsCounter()
                applyShortcutBadgeCounter()
            } catch (ex: Throwable) {
                val logMessage = "Could not show push notification (" +
                        "Fallback funnel: ${pushData.isFallbackFunnel}). " +
                        "Reason=[$ex]"

                Timber.e(ex, "Could not show push notification")
                pushLogger(logMessage)
                throw ex
            }
        }
    }

    /**
     * Saves the raw JSON string unparsed, then requests a counters broadcast that runs in its own
     * launched coroutine.
     */
    suspend fun handlePush(savedSearchesJson: String) {
        saveMatchedPropertiesUseCase.saveMatchedProperties(savedSearchesJson)
        sendMatchesCountersBusMessage()
    }

    private fun sendMatchesCountersBusMessage() {
        launch {
            broadcastEventBus.postEvent(
                getMatchesCountersUseCase.getCounters()?.run(::MatchNotificationModel)
            )
        }
    }

    private fun increaseMatchesNotificationsCounter() {
        launch {
            try {
                // increaseNotificationCounter returns the updated counter, which run wraps in a
                // MatchNotificationModel and broadcasts so listeners see the new value.
                saveMatchesNotificationCounterUseCase.increaseNotificationCounter().run {
                    broadcastEventBus.postEvent(
                        MatchNotificationModel(this)
                    )
                }
            } catch (ex: Throwable) {
                Timber.e(ex, "Error increasing matches notifications counter")
                throw ex
            }
        }
    }

    private fun applyShortcutBadgeCounter() {
        launch {
            try {
                // The launcher badge is set from getCountersUseCase, which is a separate source
                // from the matches counters broadcast above.
                shortcutBadgerWrapper.applyCount(getCountersUseCase.getCounters())
            } catch (ex: Throwable) {
                Timber.e(ex, "Error applying shortcut badge counter")
                throw ex
            }
        }
    }

    /**
     * The fixed "PUSHLOGS - " prefix groups every push-flow message under one marker in the debug
     * tracker.
     */
    private fun pushLogger(message: String) {
        debugMessageTracker.trackDebugMessage("PUSHLOGS - $message")
    }

    /**
     * Only the first alert is used. Exactly one match gives three actions (Favorites, Discard,
     * OpenSingle); more than one gives only OpenAll; no alerts or zero matches give an empty list.
     * For example, an alert with 3 matches yields one "see all" button.
     */
    private fun notificationActionsLogged(
        alertsPush: DemandsPush,
        uid: String,
        notificationId: Int,
    ) = buildList {
        if (alertsPush.alerts.isNotEmpty()) {
            val alerts = alertsPush.alerts.first()
            if (alerts.matches.size == 1) {
                val matchedPropertyDataModel = alerts.matches.single()
                // The alert's transactionTypeId is mapped to an offer type so Discard can identify
                // the single match together with its property id, the user uid and the
                // notification id.
                val offerType = transactionTypeDataDomainMapper.map(alerts.transactionTypeId)

                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_favorite_button),
                        LantevexNotificationActionData.Favorites
                    )
                )
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_discard_button),
                        LantevexNotificationActionData.Discard(
                            matchedPropertyDataModel.propertyId.toString(),
                            uid,
                            offerType,
                            notificationId
                        )
                    )
                )
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_see_button),
                        LantevexNotificationActionData.OpenSingle
                    )
                )
            } else if (alerts.matches.size > 1) {
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_see_all_button),
                        LantevexNotificationActionData.OpenAll
                    )
                )
            }
        }
    }

    /**
     * Follows the same button rules as the logged-in builder, but Discard uses DiscardGuest, which
     * carries no property, user or notification data, so no user lookup is required.
     */
    private fun notificationActionsGuest(alertsPush: DemandsPush) = buildList {
        if (alertsPush.alerts.isNotEmpty()) {
            val alerts = alertsPush.alerts.first()
            if (alerts.matches.size == 1) {
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_favorite_button),
                        LantevexNotificationActionData.Favorites
                    )
                )
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_discard_button),
                        LantevexNotificationActionData.DiscardGuest
                    )
                )
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_see_button),
                        LantevexNotificationActionData.OpenSingle
                    )
                )
            } else if (alerts.matches.size > 1) {
                add(
                    LantevexNotificationAction(
                        stringProvider.getString(R.string.demands_notification_see_all_button),
                        LantevexNotificationActionData.OpenAll
                    )
                )
            }
        }
    }
}
