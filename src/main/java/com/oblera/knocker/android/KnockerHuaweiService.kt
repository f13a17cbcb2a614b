/*
 * Receives Huawei push messages and token refreshes and forwards both to Knocker. Each callback
 * calls the superclass first. Messages whose data map is empty are dropped without logging or
 * forwarding. Token refreshes pass true, whereas the Firebase service passes false.
 */
package com.oblera.knocker.android

import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class KnockerHuaweiService : HmsMessageService() {

    companion object {
        private val TAG: String = KnockerHuaweiService::class.java.simpleName
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Received message from: ${remoteMessage.from}")
            Knocker.onMessageReceivedHuawei(baseContext, remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Log.d(TAG, "Refreshed token")
        Knocker.onTokenRefresh(newToken, true)
    }

}
