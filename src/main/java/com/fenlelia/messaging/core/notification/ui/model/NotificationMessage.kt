/*
 * Parcelable, so lists of these messages travel inside intents. It implements Diff for list
 * updates: two entries are the same item when message id and creation time match, and have the
 * same content when every constructor field is equal. The read flag is the only mutable state.
 */
package com.fenlelia.messaging.core.notification.ui.model

import android.os.Parcelable
import com.fenlelia.messaging.core.common.ui.utils.Diff
import kotlinx.parcelize.Parcelize

/**
 * One message of a messaging push as the notification and the direct reply screen show it: a
 * received one ([NotificationDirection.IN]) or the user's own reply ([NotificationDirection.OUT]).
 */
@Parcelize
data class NotificationMessage(
    val message: String? = null,
    val fromUserName: String? = null,
    val toUserId: String? = null,
    val messageId: String? = null,
    val conversationId: String? = null,
    val adSubject: String? = null,
    val numberOfAttachments: Int = 0,
    val notificationId: String? = null,
    val hasAttachments: Boolean = false,
    @NotificationDirection val direction: Int = NotificationDirection.IN,
    val isFailedMessage: Boolean = false,
    val hasReplyAction: Boolean = true,
    val creationTime: Long = System.currentTimeMillis(),
    private var markedAsRead: Boolean = false,
) : Parcelable, Diff<NotificationMessage> {

    /**
     * Built from a received push, so direction stays IN, creationTime takes the current time, and
     * the failed, reply and read flags keep their defaults.
     */
    constructor(notification: MessagingNotification) : this(
        message = notification.message,
        fromUserName = notification.fromUserName,
        toUserId = notification.toUserId,
        messageId = notification.messageId,
        conversationId = notification.conversationId,
        adSubject = notification.adSubject,
        numberOfAttachments = notification.numberOfAttachments,
        notificationId = notification.notificationId,
        hasAttachments = notification.hasAttachments,
    )

    fun isDirectionIn(): Boolean = direction == NotificationDirection.IN

    fun isNotMarkedAsRead(): Boolean = !markedAsRead

    fun setMarkedAsRead() {
        markedAsRead = true
    }

    /**
     * creationTime is part of the key, so entries with equal message ids, nulls included, stay
     * distinct when created at different times.
     */
    override fun areItemsTheSame(newItem: NotificationMessage): Boolean =
        messageId == newItem.messageId && creationTime == newItem.creationTime

    /**
     * Data class equality includes markedAsRead, so marking a message as read counts as a content
     * change.
     */
    override fun areContentsTheSame(newItem: NotificationMessage): Boolean = this == newItem
}
