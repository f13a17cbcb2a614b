/*
 * Handles an incoming push for the demands feature by turning the message into PushData and
 * choosing one of two presenters. It looks for a "savedSearches" entry inside the push's optional
 * extra JSON. If that entry is present, the saved-searches presenter handles the push; if it is
 * absent, the deeplink presenter does. Both routes share the same order: a view wrapping the
 * message is bound first, then the presenter is told the push arrived.
 */
package com.pelvoria.lantevex.v5.fcm.knocker

import android.content.Context
import com.pelvoria.lantevex.v5.fcm.notification.NotificationFactory
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.oblera.knocker.android.FallbackNotificationHandler
import com.zalsafen.lantevex.base.utils.GsonWrapper
import com.zalsafen.lantevex.demands.push.domain.model.PushData
import com.zalsafen.lantevex.demands.push.presenter.DeeplinkPushPresenter
import com.zalsafen.lantevex.demands.push.presenter.SavedSearchesPushPresenter
import com.zalsafen.lantevex.demands.push.view.AlertsPushViewImpl

class DemandsNotificationHandler(
    private val savedSearchesPushPresenter: SavedSearchesPushPresenter,
    private val deeplinkPushPresenter: DeeplinkPushPresenter,
    private val notificationFactory: NotificationFactory,
    private val gsonWrapper: GsonWrapper
) : FallbackNotificationHandler {


    ///==========================================================================
    //region Public Methods
    override fun handleNotification(
        context: Context,
        remoteMessage: RemoteMessage,
        isForeground: Boolean
    ) {
        // A new view is built for every message and handed to whichever presenter runs, so no view
        // state carries over between pushes.
        val alertPushView = AlertsPushViewImpl(context, remoteMessage, notificationFactory)
        val pushData = fromRemoteMessage(remoteMessage)

        // Pushes carrying saved searches go to their presenter; any other push is treated as a deeplink
        val savedSearches = getSavedSearches(pushData)
        // The elvis branch runs only when savedSearches is null, because onSavedSearchesReceived
        // returns Unit, which is never null.
        savedSearches
            ?.let { onSavedSearchesReceived(pushData, it, alertPushView) }
            ?: run { onDeeplinkPushReceived(alertPushView) }
    }
    //endregion




    //==========================================================================
    //region Private Methods
    private fun getSavedSearches(pushData: PushData): String? {
        // This is null when the push has no extra payload, and that null sends the push down the
        // deeplink route.
        val parseExtraJson = parseExtraJson(pushData)
        return parseExtraJson?.get("savedSearches")
    }

    /**
     * Deserializes the extra string as a flat string-to-string map. The anonymous TypeToken keeps
     * the generic Map type at runtime, which plain Map::class would lose through erasure.
     */
    private fun parseExtraJson(pushData: PushData): Map<String, String>? =
        pushData.extra
            ?.let {
                val type = object : TypeToken<Map<String, String>>() {}.type
                gsonWrapper.fromJson(it, type)
            }

    private fun fromRemoteMessage(remoteMessage: RemoteMessage) =
        PushData.fromPush(remoteMessage.data)

    private fun onSavedSearchesReceived(
        pushData: PushData,
        savedSearches: String,
        pushView: AlertsPushViewImpl
    ) {
        // The view is bound before onPushReceived so the presenter has somewhere to render when it
        // reacts to the push.
        savedSearchesPushPresenter.bindView(pushView)
        savedSearchesPushPresenter.onPushReceived(pushData, savedSearches)
    }

    private fun onDeeplinkPushReceived(pushView: AlertsPushViewImpl) {
        // The same ordering applies here: bind the view first, then notify the presenter.
        deeplinkPushPresenter.bindView(pushView)
        deeplinkPushPresenter.onPushReceived()
    }
    //endregion
}
