/*
 * Implements the push view without any screen. show stores the context, binds itself to
 * SavedSearchesPushPresenter and passes it the payload. The notification methods later reuse that
 * stored context. Because context is lateinit, a call to showNotification or showBrazeNotification
 * before show fails. Lifecycle comes from the whole process, and the error and logout callbacks do
 * nothing.
 */
package com.fenlelia.lantevex.alerts.presentation.push

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.fenlelia.lantevex.alerts.presentation.push.presenter.SavedSearchesPushPresenter
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import timber.log.Timber

internal class AlertsPushViewImpl(
    private val savedSearchesPushPresenter: SavedSearchesPushPresenter,
    private val homeLauncher: HomeLauncher,
    private val lantevexNotificationHelper: LantevexNotificationHelper,
) : AlertsPushView {

    /**
     * Set only by show and read by both notification methods; reading it before show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun show(
        context: Context,
        savedSearchesPushData: SavedSearchesPushData,
    ) {
        // Assigned before binding and notifying the presenter, so that any callback it makes
        // straight away finds the context ready.
        this.context = context
        savedSearchesPushPresenter.bindView(this)
        savedSearchesPushPresenter.onPushReceived(savedSearchesPushData)
    }

    /**
     * Builds a home-screen intent carrying both models, then posts it on the demands channel. The
     * property count and alert id come from the domain model, and every other field comes from the
     * view model.
     */
    override suspend fun showNotification(
        alertsPush: DemandsPushDomainModel,
        alertsPushViewModel: AlertsPushViewModel,
    ) {
        val notificationIntent = getNotificationIntent(context)

        // Add extras to intent
        notificationIntent.putExtra("push", alertsPush)
        // Whatever reads this intent must use the same extra keys, "push" and
        // "alerts_push_view_model".
        notificationIntent.putExtra("alerts_push_view_model", alertsPushViewModel)

        // Show notification
        lantevexNotificationHelper.show(
            context = context,
            title = alertsPushViewModel.title,
            message = alertsPushViewModel.description,
            imageUrl = alertsPushViewModel.photoUrl,
            notificationIntent = notificationIntent,
            lantevexNotificationId = alertsPushViewModel.lantevexNotificationId,
            notificationType = NotificationType.DEMANDS,
            channel = NotificationChannels.demandsChannel,
            notificationId = alertsPushViewModel.notificationId,
            propertiesCount = alertsPush.properties.size,
            savedSearches = alertsPushViewModel.savedSearches,
            stc = alertsPushViewModel.stc,
            alertId = alertsPush.savedSearchId,
            frequency = alertsPushViewModel.frequency,
            userId = alertsPushViewModel.userId
        )
    }

    override fun showBrazeNotification(remoteMessage: RemoteMessage) {
        Timber.w("Showing Braze notification")
        // Hands the message and stored context straight to the Braze SDK's own handler.
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context, remoteMessage
        )
    }

    private fun getNotificationIntent(context: Context): Intent = homeLauncher.getIntent(context, false)

    /**
     * Uses the process lifecycle because this view has no activity or fragment of its own.
     */
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    /**
     * Left empty because a background push has no screen to show logout or error states on.
     */
    override fun logout() {
        // No action
    }

    override fun showGenericError() {
        // No action
    }

    override fun showInternetError() {
        // No action
    }
}
