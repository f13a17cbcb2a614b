/*
 * Map keys read by the MessagingNotification map constructor, plus a lenient string-to-int helper.
 */
@file:JvmName("MessagingNotificationKt")

package com.fenlelia.messaging.core.notification.ui.model

internal const val AD_SUBJECT = "ad_subject"
internal const val CONVERSATION_ID = "conversationId"
internal const val FROM_USER_NAME = "fromUserName"
internal const val HAS_ATTACHMENTS = "hasAttachments"
internal const val MESSAGE_ID = "messageId"
internal const val NUMBER_OF_ATTACHMENTS = "numberOfAttachments"
internal const val TO_USER_ID = "toUserId"

/**
 * Null or unparsable text, such as "12a", returns 0 instead of throwing.
 */
internal fun String?.toInt() = try {
    this?.let { Integer.parseInt(it) } ?: 0
} catch (ignored: NumberFormatException) {
    0
}
