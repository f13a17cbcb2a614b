/*
 * Receives Firebase push messages and token refreshes and forwards both to Knocker. Unlike the
 * Huawei service, every message is forwarded whatever its data payload, the superclass methods are
 * not called, and token refreshes pass false.
 */
package com.oblera.knocker.android

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class KnockerMessagingService : FirebaseMessagingService() {

    companion object {
        private val TAG: String = KnockerMessagingService::class.java.simpleName
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "Received message from: ${message.from}")
        Knocker.onMessageReceived(baseContext, message)
    }

    override fun onNewToken(newToken: String) {
        Log.d(TAG, "Refreshed token")
        Knocker.onTokenRefresh(newToken, false)
    }
}
