/*
 * Describes a saved-searches push. It passes the RemoteMessage up to the PushData base and keeps
 * flat fields such as the properties counter, notification ids, frequency and user id. Its private
 * fields still take part in the generated equals and hashCode.
 */
package com.zalsafen.lantevex.navigation.demands.model

import com.google.firebase.messaging.RemoteMessage

data class SavedSearchesPushData(
    val remoteMessage: RemoteMessage,
    val propertiesCounter: Int,
    val pushType: String?,
    private val messageInfo: String?,
    private val url: String?,
    private val extra: String?,
    val savedSearches: String,
    val notificationId: String?,
    val isLantevexNotification: Boolean,
    val lantevexNotificationId: String?,
    val stc: String?,
    val frequency: String?,
    val userId: String?
) : PushData(
    remoteMessage = remoteMessage
) {
    companion object {
        private val anyPushRemoteMessage = RemoteMessage.Builder("push").build()
    }
}
