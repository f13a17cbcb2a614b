/*
 * Contract for handling one received push message, given the app's context and whether it is in
 * the foreground.
 */
package com.oblera.knocker.android

import android.content.Context

interface FallbackNotificationHandler {
    /**
     * KnockerRemoteMessage is this method's own type parameter, so any message type is accepted.
     */
    fun <KnockerRemoteMessage> handleNotification(
        context: Context,
        message: KnockerRemoteMessage,
        inForeground: Boolean,
    )
}
