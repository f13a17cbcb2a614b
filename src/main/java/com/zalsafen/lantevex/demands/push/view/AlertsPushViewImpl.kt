/*
 * Implements the alert push view with no screen of its own. show stores the context, binds itself
 * to the saved-search presenter and forwards the push data, and the presenter then calls back into
 * showNotification or showBrazeNotification. Both callbacks read the stored context, so they work
 * only after show has run. It reports the process lifecycle, and its error and logout callbacks do
 * nothing.
 */
package com.zalsafen.lantevex.demands.push.view

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.demands.push.presenter.SavedSearchesPushPresenter
import com.zalsafen.lantevex.demands.push.view.model.AlertsPushViewModel
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.notifications.actions.LantevexNotificationAction
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper

import timber.log.Timber

class AlertsPushViewImpl(
    private val savedSearchesPushPresenter: SavedSearchesPushPresenter,
    private val homeNavigation: HomeNavigation,
    private val lantevexNotificationHelper: LantevexNotificationHelper,
) : AlertsPushView {

    /**
     * Set only by show; reading it before then makes lateinit throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun show(
        context: Context,
        savedSearchesPushData: SavedSearchesPushData
    ) {
        // Stored before binding and forwarding so that any presenter callback finds the context
        // already set.
        this.context = context
        savedSearchesPushPresenter.bindView(this)
        savedSearchesPushPresenter.onPushReceived(savedSearchesPushData)
    }

    override suspend fun showNotification(
        alertsPush: DemandsPush,
        alertsPushViewModel: AlertsPushViewModel,
        actions: List<LantevexNotificationAction>
    ) {
        // Tapping the notification opens the home screen intent, with no new filter, into which
        // the push writes its own data.
        val notificationIntent = getNotificationIntent(context)
        alertsPush.saveIntoIntent(notificationIntent)

        // knockerNotificationId is the notification id and the view model's notificationId is the
        // group; for non-knocker pushes the mapper leaves the knocker id null, so the helper
        // receives a null id.
        lantevexNotificationHelper.show(
            context = context,
            title = alertsPushViewModel.title,
            metaTitle = alertsPushViewModel.description,
            bigPicture = alertsPushViewModel.photoUrl,
            intent = notificationIntent,
            notificationId = alertsPushViewModel.knockerNotificationId,
            notificationType = NotificationType.DEMANDS,
            channelId = NotificationChannels.demandsChannel,
            notificationGroupId = alertsPushViewModel.notificationId,
            actions = actions,
        )
    }

    override fun showBrazeNotification(remoteMessage: RemoteMessage) {
        Timber.w("Showing Braze notification")
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
    }

    private fun getNotificationIntent(context: Context): Intent {
        return homeNavigation.getIntent(context = context, withNewFilter = false)
    }

    override fun showGenericError() = Unit

    override fun showInternetError() = Unit

    override fun logout() = Unit

    /**
     * Process-wide lifecycle, so coroutines launched in this view's lifecycleScope last as long as
     * the app process rather than any screen.
     */
    override fun getLifecycle(): Lifecycle {
        return ProcessLifecycleOwner.get().lifecycle
    }
}
