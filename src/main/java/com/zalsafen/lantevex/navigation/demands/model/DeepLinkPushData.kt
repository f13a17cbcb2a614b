/*
 * Push data that carries only the original message, used for deep links.
 */
package com.zalsafen.lantevex.navigation.demands.model

import com.google.firebase.messaging.RemoteMessage

data class DeepLinkPushData(val remoteMessage: RemoteMessage) : PushData(remoteMessage)
