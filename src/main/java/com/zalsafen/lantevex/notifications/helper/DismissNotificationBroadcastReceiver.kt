/*
 * Receives the dismiss broadcast from a notification and passes the dismissed id, content and data
 * to the Koin-injected LantevexNotificationTracker. The companion holds an atomic notification-id
 * counter and adds FLAG_IMMUTABLE to PendingIntent flags on Android S and later.
 */
package com.zalsafen.lantevex.notifications.helper

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zalsafen.lantevex.notifications.tracking.LantevexNotificationTracker
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class DismissNotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        /**
         * Seeded from epoch seconds modulo Int.MAX_VALUE / 2, so the start value stays below
         * 1073741823 and leaves room before overflow.
         */
        private val NOTIF_ID = AtomicInteger((System.currentTimeMillis() / 1000 % (Int.MAX_VALUE / 2)).toInt())
        fun getNextId(): Int {
            val nextId = NOTIF_ID.incrementAndGet()
            // When the counter overflows, incrementAndGet wraps to a negative value, so it
            // restarts at 1 to keep ids positive.
            if (nextId < 0) {
                NOTIF_ID.set(1)
                return 1
            }
            return nextId
        }

        fun addImmutableFlagIfNeeded(flag: Int): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag or PendingIntent.FLAG_IMMUTABLE
            } else {
                flag
            }
        }
    }

    private val lantevexNotificationTracker: LantevexNotificationTracker by inject()

    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {

        when (intent?.action) {
            "com.zalsafen.lantevex.notifications.dismiss" -> {
                dismissNotification(intent)
            }

            else -> {
                Timber.d("No further actions for action: $" + intent?.action)
            }
        }
    }

    private fun dismissNotification(intent: Intent) {

        val notificationId = intent.getStringExtra("lantevex_notification_dismissed_id")
        val notificationContent = intent.getStringExtra("NOTIFICATION_DISMISSED_CONTENT")
        // A missing extra or a value that is not a HashMap gives null rather than throwing.
        val notificationData = intent
            .getSerializableExtra("NOTIFICATION_DISMISSED_DATA") as? HashMap<String, String>

        // The tracker is called only when the id is present and non-empty; otherwise the dismissal
        // is dropped silently.
        notificationId?.takeIf { it.isNotEmpty() }?.let { notifId ->
            lantevexNotificationTracker.onNotificationDismissed(notifId, notificationContent, notificationData)
        }
    }
}
