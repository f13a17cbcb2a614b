/*
 * Sealed base that keeps the received Firebase RemoteMessage for push payload types.
 */
package com.zalsafen.lantevex.navigation.demands.model

import com.google.firebase.messaging.RemoteMessage

sealed class PushData(private val remoteMessage: RemoteMessage)
