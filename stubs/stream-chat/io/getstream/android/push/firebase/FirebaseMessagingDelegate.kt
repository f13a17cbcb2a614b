// Stand-in for Stream Chat's Firebase push module (io.getstream:stream-android-push-firebase), which no registry serves:
// keeps the device token for the client and claims the pushes Stream sends.
package io.getstream.android.push.firebase

import com.google.firebase.messaging.RemoteMessage
import io.getstream.chat.android.client.ChatClient

object FirebaseMessagingDelegate {
    /** @throws IllegalStateException when the ChatClient has not been built. */
    @JvmStatic
    fun registerFirebaseToken(token: String, providerName: String) {
        ChatClient.instance().deviceTokens[providerName] = token
    }

    /**
     * True when the push came from Stream (sender "stream.chat").
     * @throws IllegalStateException when the ChatClient has not been built.
     */
    @JvmStatic
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        ChatClient.instance()
        return remoteMessage.data["sender"] == "stream.chat"
    }
}
