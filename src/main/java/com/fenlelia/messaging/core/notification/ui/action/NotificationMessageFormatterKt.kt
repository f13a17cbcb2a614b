/*
 * Separator constants used when prefixing notification text with a username.
 */
@file:JvmName("NotificationMessageFormatterKt")

package com.fenlelia.messaging.core.notification.ui.action

internal const val COLON = ":"
internal const val SPACE = " "
