/*
 * Defines the view contract for saved-search alert pushes: show hands incoming push data over for
 * processing, showNotification posts a built notification with its actions, and
 * showBrazeNotification passes a raw remote message to Braze instead.
 */
package com.zalsafen.lantevex.demands.push.view

import android.content.Context

import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.push.view.model.AlertsPushViewModel
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.actions.LantevexNotificationAction

interface AlertsPushView : BasePresenter.View {
    fun show(context: Context, savedSearchesPushData: SavedSearchesPushData)
    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun showNotification(
        alertsPush: DemandsPush,
        alertsPushViewModel: AlertsPushViewModel,
        actions: List<LantevexNotificationAction>
    )
    fun showBrazeNotification(remoteMessage: RemoteMessage)
}
