/*
 * Picks the notification object that handles an incoming push from its type string, then writes
 * the received type to the Crashlytics log. The same CrashlyticsWrapper is passed to the demand
 * notification and used for that log line. Only the web and info notifications take values from
 * PushData, its url and messageInfo.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.demands.push.domain.model.PushData
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class NotificationFactory(private val crashlyticsWrapper: CrashlyticsWrapper) {

    fun provideNotification(pushType: String, data: PushData): LantevexNotification {
        // Matching is case-insensitive, so "Demand" and "DEMANDS" both give the demand
        // notification. Unrecognised types get an EmptyLantevexNotification instead of throwing.
        val lantevexNotification = when (pushType.lowercase()) {
            "demand", "demands" -> {
                LantevexNotificationDemand(crashlyticsWrapper)
            }

            "pta" -> {
                LantevexNotificationPta()
            }

            "web" -> {
                LantevexNotificationWeb(data.url)
            }

            "blog" -> {
                LantevexNotificationBlog()
            }

            "info" -> {
                LantevexNotificationInfo(data.messageInfo)
            }

            "recommender" -> {
                LantevexNotificationRecommender()
            }

            else -> EmptyLantevexNotification()
        }

        // This logs the original pushType rather than the lowercased one, and unrecognised types
        // are logged too, so "Demand" logs "PushReceive_Demand".
        crashlyticsWrapper.log("PushReceive_$pushType")
        return lantevexNotification
    }
}
