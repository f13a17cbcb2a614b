/*
 * Builds and posts a push notification from a title, message and optional image, and can cancel
 * one later. show logs blank fields, maps the inputs to segment data, attaches that data to the
 * tap intent and to a dismiss broadcast, fetches the image with Coil, then hands the built
 * notification to notify, which posts it only when POST_NOTIFICATIONS is granted. One integer id
 * is both the tap pending intent's request code and the posted notification id, so a later show
 * with the same id replaces the earlier notification and its tap extras.
 */
package com.zalsafen.lantevex.notifications.helper

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.request.ImageRequest
import com.zalsafen.lantevex.baseui.R as baseUiR
import com.zalsafen.lantevex.notifications.R
import com.zalsafen.lantevex.notifications.channels.ChannelConfig
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LantevexNotificationHelper(
    private val logMessageTracker: LogMessageTracker,
    private val alertsPushSegmentDataMapper: AlertsPushSegmentDataMapper,
) {

    /**
     * ONE_SHOT lets the tap intent fire only once. IMMUTABLE stops other senders from filling in
     * its extras. UPDATE_CURRENT puts this notification's extras into a pending intent that
     * already exists for the same request code.
     */
    private val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or
        PendingIntent.FLAG_UPDATE_CURRENT

    /**
     * Suspends while the image is fetched, so it must run in a coroutine, and nothing is posted
     * until the fetch returns. A null notificationId falls back to notificationType.requestCode
     * times 1000, so with a request code of 3 every call without an id uses 3000 and replaces the
     * last notification of that type.
     */
    @Suppress("LongParameterList")
    suspend fun show(
        context: Context,
        title: String,
        message: String,
        imageUrl: String?,
        notificationIntent: Intent,
        lantevexNotificationId: String?,
        notificationType: NotificationType,
        channel: ChannelConfig,
        notificationId: Int? = null,
        propertiesCount: Int = 0,
        savedSearches: String? = null,
        stc: String? = null,
        alertId: String? = null,
        frequency: String? = null,
        userId: String? = null,
    ) {
        // Only logs, so blank or null fields are still shown.
        checkFields(title, message, lantevexNotificationId)

        val ticker = context.getString(R.string.NotificationsReceiving)
        val notificationIdOrDefault = notificationId ?: (notificationType.requestCode * 1000)

        // A missing alertId or frequency is passed as an empty string, while the other optional
        // values go through unchanged.
        val segmentData = alertsPushSegmentDataMapper.map(
            notificationId = notificationIdOrDefault.toString(),
            alertId = alertId ?: "",
            frequency = frequency ?: "",
            image = imageUrl,
            notificationContent = message,
            notificationTitle = title,
            lantevexNotificationId = lantevexNotificationId,
            propertyCount = propertiesCount,
            savedSearches = savedSearches,
            stc = stc,
            notificationType = notificationType,
            userId = userId,
        )

        notificationIntent.putExtra("notificaiton_read_id", lantevexNotificationId)
        notificationIntent.putExtra("NotificationType", notificationType.requestCode)
        // The message and segment data travel together as one Parcelable extra.
        notificationIntent.putExtra(
            "new_intent_notification_tapped",
            NotificationDetails(
                message,
                segmentData,
            ),
        )

        // With UPDATE_CURRENT, a second show with the same id rewrites the extras of the existing
        // tap intent rather than making a new one.
        val contentIntent = PendingIntent.getActivity(
            context, notificationIdOrDefault, notificationIntent, flags,
        )

        // Suspends until the image is fetched. Null means no large icon and the big-text style.
        val largeIcon = toBitmap(imageUrl, context)

        // A null lantevexNotificationId reaches the dismiss intent as an empty string.
        val deleteIntentDetails = createDismissIntent(
            context = context,
            notificationId = lantevexNotificationId.orEmpty(),
            content = message,
            data = segmentData,
        )

        // The later setStyle call takes effect. With an image, the expanded view shows it as a big
        // picture and uses the app's notification icon as the large icon; otherwise the full
        // message is shown as big text.
        val notification = NotificationCompat.Builder(context, channel.id)
            .setTicker(ticker)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(baseUiR.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setDeleteIntent(deleteIntentDetails)
            .setLargeIcon(largeIcon)
            .setStyle(
                if (largeIcon == null) NotificationCompat.BigTextStyle().bigText(message) else
                NotificationCompat.BigPictureStyle()
                    .bigPicture(largeIcon)
                    .bigLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            baseUiR.drawable.notification_icon,
                        ),
                    ),
            )
            .build()

        notify(
            context = context,
            id = notificationIdOrDefault,
            notification = notification,
        )
    }

    /**
     * Returns at once, and the launched job is not returned. The cancel runs on the main thread
     * after the delay; the default of 0 cancels on the next main-thread dispatch.
     */
    fun cancel(context: Context, notificationId: Int, delaySeconds: Int = 0) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(delaySeconds.toDuration(DurationUnit.SECONDS))
            NotificationManagerCompat.from(context).cancel(notificationId)
        }
    }

    /**
     * When the permission is missing, the notification is dropped and only a debug message is
     * tracked.
     */
    private fun notify(context: Context, id: Int, notification: Notification) {
        val permissionNotGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS,
        ) != PackageManager.PERMISSION_GRANTED
        if (permissionNotGranted) {
            log("Push notification permissions NOT granted. Push won't be shown")
            return
        }
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    /**
     * A null or blank URL returns null before any loader is made.
     */
    private suspend fun toBitmap(data: String?, context: Context): Bitmap? {
        val isBlank = data.isNullOrBlank()
        if (isBlank) return null

        val loader = ImageLoader(context)
        // Hardware bitmaps are turned off so the result is an ordinary bitmap the notification can
        // take.
        val request = ImageRequest.Builder(context)
            .data(data)
            .allowHardware(false)
            .build()
        val result = loader.execute(request)

        // Any result other than a BitmapDrawable, including a failed load, gives null, which makes
        // show use the big-text style.
        return (result.drawable as? BitmapDrawable)?.bitmap
    }

    private fun checkFields(title: String, message: String, lantevexNotificationId: String?) {
        if (title.isBlank()) log("Warning - Notification title is blank")
        if (message.isBlank()) log("Warning - Notification body message is blank")
        if (lantevexNotificationId.isNullOrBlank()) log("Error - lantevexNotificationId null or empty")
    }

    /**
     * Each message is prefixed with the class tag and tracked under the PushNotification tag.
     */
    private fun log(message: String) {
        logMessageTracker.trackDebugMessage(
            message = "[$TAG]: $message",
            tag = "PushNotification",
        )
    }

    companion object {
        private const val TAG = "LantevexNotificationHelper"
    }
}
