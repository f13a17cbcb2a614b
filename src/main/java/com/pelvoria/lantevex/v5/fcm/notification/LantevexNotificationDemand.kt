/*
 * Shows a demand-match notification on the demands channel, using zero-matches strings as the
 * fallback title and text. After posting, it starts two independent Rx chains. One increments the
 * stored matches counter and sends the new value over RxBus. The other reads the counters and
 * applies them to the launcher icon badge. Nothing in this class orders the two chains relative to
 * each other. Errors from either chain are only logged to Crashlytics, and the notification has
 * already been shown by then. The two use cases come from Koin rather than the constructor, and
 * only the Crashlytics wrapper is passed in.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.base.rxBus.RxBus
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import me.leolin.shortcutbadger.ShortcutBadger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LantevexNotificationDemand(
    private val crashlyticsWrapper: CrashlyticsWrapper
) : LantevexNotification(), KoinComponent {


    /*==========================================================================*/
    //region Members
    private val saveMatchesNotificationCounterUseCase by inject<SaveMatchesNotificationCounterUseCase>()
    /**
     * Koin's inject delegate resolves lazily, so neither use case is looked up until show first
     * reaches the counter calls.
     */
    private val getCountersUseCase by inject<GetCountersUseCase>()
    //endregion


    /*==========================================================================*/
    //region Public Methods
    override fun show(
        context: Context,
        notificationManager: NotificationManagerCompat,
        contentTitle: String,
        contentText: String,
        notificationIntent: Intent
    ) {
        // An empty incoming title or text falls back to the zero-matches wording, never to a
        // generic notification text.
        val title = if (contentTitle.isEmpty()) context.getString(R.string.demands_notification_message_title_zero_matches) else contentTitle
        val text = if (contentText.isEmpty()) context.getString(R.string.demands_notification_message_with_zero_matches) else contentText
        val requestCode = NotificationType.DEMANDS.requestCode
        notificationIntent.putExtra("NotificationType", requestCode)

        showNotification(
            context, notificationManager, notificationIntent, title,
            text, requestCode * 1000,
            NotificationChannels.demandsChannel.id
        )

        // These run after the notification is posted, so a failure in either chain cannot stop the
        // notification from appearing.
        increaseMatchesNotificationsCounter()
        applyShortcutBadgeCounter(context)
    }

    /**
     * The returned Disposable is not kept, and the lint checks about that are suppressed here.
     */
    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun increaseMatchesNotificationsCounter() {
        saveMatchesNotificationCounterUseCase.increaseNotificationCounter()
            .subscribe(
                {
                    // The value emitted by the increment use case is wrapped in a
                    // MatchNotificationModel and broadcast to all RxBus listeners.
                    RxBus.getInstance().send(MatchNotificationModel(it))
                },
                {
                    // Failures are logged and swallowed, so no event is sent on RxBus when the
                    // increment fails.
                    crashlyticsWrapper.logException(it)
                }
            )
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun applyShortcutBadgeCounter(context: Context) {
        getCountersUseCase.getCounters()
            .subscribe(
                {
                    val newCount = it
                    // ShortcutBadger writes the count onto the launcher icon. Its boolean result,
                    // which reports whether the launcher supports badges, is ignored.
                    ShortcutBadger.applyCount(context, newCount)
                },
                {
                    crashlyticsWrapper.logException(it)
                }
            )
    }
    //endregion
}
