// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.chat.android.client.notifications.handler

import io.getstream.android.push.PushDeviceGenerator

data class NotificationConfig(
    val pushDeviceGenerators: List<PushDeviceGenerator> = emptyList(),
    val shouldShowNotificationOnPush: () -> Boolean = { true },
    val requestPermissionOnAppLaunch: () -> Boolean = { true },
)
