/*
 * Turns Knocker push notification callbacks into FenleliaAnalytics tracking events. onInit stores
 * the analytics instance. The received, read and dismissed callbacks all go through
 * trackNotificationEvent, which filters by content type and builds one event with the notification
 * id, content and data as properties. The three callbacks differ only in event name and version.
 */
package com.fenlelia.android.analytics.knocker

import android.content.Context
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.track.TrackingEvent
import com.oblera.knocker.android.model.KnockerNotification
import com.oblera.knocker.android.tracking.KnockerEventTracker

class KnockerAnalyticsVendor : KnockerEventTracker, AnalyticsVendor {

    private var fenleliaAnalytics: FenleliaAnalytics? = null

    /**
     * Stores the analytics instance first, then runs the inherited onInit.
     */
    override fun onInit(fenleliaAnalytics: FenleliaAnalytics) {
        this.fenleliaAnalytics = fenleliaAnalytics
        super.onInit(fenleliaAnalytics)
    }

    override fun onNotificationReceived(context: Context?, knockerNotification: KnockerNotification) {
        trackNotificationEvent(PUSH_NOTIFICATION_RECEIVED_EVENT_NAME, knockerNotification)
    }

    override fun onNotificationRead(context: Context?, knockerNotification: KnockerNotification) {
        // A read notification is reported under the Tapped name with version 2. Received and
        // dismissed events keep the default version 1.
        trackNotificationEvent(PUSH_NOTIFICATION_TAPPED_EVENT_NAME, knockerNotification, 2)
    }

    override fun onNotificationDismissed(context: Context?, knockerNotification: KnockerNotification) {
        trackNotificationEvent(PUSH_NOTIFICATION_DISMISSED_EVENT_NAME, knockerNotification)
    }

    // Only saved-search notifications are tracked
    private fun trackNotificationEvent(eventName: String, knockerNotification: KnockerNotification, version: Int = 1) {
        // Only an exact match with "saved_searches" goes on to tracking. For example, a
        // notification whose contentType is "promo" produces no event at all.
        if (CONTENT_TYPE_CROSS_ALERTS == knockerNotification.contentType) {
            // Calls made before onInit are dropped silently, since fenleliaAnalytics is still null
            // then.
            fenleliaAnalytics?.trackEvent(
                TrackingEvent(
                    name = eventName,
                    properties = mapOf(
                        NOTIFICATION_ID_EVENT_PROPERTY_KEY to knockerNotification.notificationId,
                        CONTENT_EVENT_PROPERTY_KEY to knockerNotification.content,
                        DATA_EVENT_PROPERTY_KEY to knockerNotification.data
                    ),
                    version = version
                )
            )
        }
    }

    /**
     * These strings are the exact names and property keys sent to analytics, so renaming one
     * changes what receivers of the events see.
     */
    companion object {
        private const val NOTIFICATION_ID_EVENT_PROPERTY_KEY = "notification_id"
        private const val CONTENT_EVENT_PROPERTY_KEY = "content"
        private const val DATA_EVENT_PROPERTY_KEY = "data"
        private const val PUSH_NOTIFICATION_RECEIVED_EVENT_NAME = "Push Notification Received"
        private const val PUSH_NOTIFICATION_TAPPED_EVENT_NAME = "Push Notification Tapped"
        private const val PUSH_NOTIFICATION_DISMISSED_EVENT_NAME = "Push Notification Dismissed"
        private const val CONTENT_TYPE_CROSS_ALERTS = "saved_searches"
    }
}
