/*
 * Holds boolean switches that turn individual messaging features on or off, with defaults that
 * leave most features off except location messages and the unread-messages indicator. The inbox
 * and in-message avatar switches default to the value given for the general avatar switch. Kotlin
 * evaluates default values in parameter order, so the general switch must stay declared before
 * them. A companion factory builds a preset with almost every switch turned on.
 */
package com.fenlelia.messaging.core.conversation.data

/**
 * The avatar defaults apply only at construction. For example, copy(activeDisplayAvatars = true)
 * on an instance built with no arguments keeps the inbox and in-message avatar flags false,
 * because copy passes along their current values.
 */
data class MessagingAgentConfiguration(
    val activeUserTypingIndicator: Boolean = false,
    val activeUserPresenceIndicator: Boolean = false,
    val activeSendMessageAttachments: Boolean = false,
    val activeDisplayAvatars: Boolean = false,
    val activeDisplayAvatarsInInbox: Boolean = activeDisplayAvatars,
    val activeDisplayAvatarsInMessage: Boolean = activeDisplayAvatars,
    val activeDisplayMessageStatus: Boolean = false,
    val activeLocationMessage: Boolean = true,
    val activeItemTypeIdAdInfo: Boolean = false,
    val activeMessageTemplate: Boolean = false,
    val activeReportUser: Boolean = false,
    val initializeConversationMessagesFirstLoad: Boolean = false,
    val activeTrustSignals: Boolean = false,
    val activeDisplayAvatarInConversationToolbar: Boolean = false,
    val activeMessageForwarding: Boolean = false,
    val activeMarkConversationAsRead: Boolean = false,
    val activeAutoReplyConfiguration: Boolean = false,
    val activeUnreadMessagesIndicator: Boolean = true,
    val activeConfirmShareMessage: Boolean = false,
) {
    companion object {
        /**
         * Enables every feature except [activeItemTypeIdAdInfo] and [activeAutoReplyConfiguration];
         * the avatar flags for inbox and message follow [activeDisplayAvatars].
         */
        fun enableAll() = MessagingAgentConfiguration(
            activeUserTypingIndicator = true,
            activeUserPresenceIndicator = true,
            activeSendMessageAttachments = true,
            activeDisplayAvatars = true,
            activeDisplayMessageStatus = true,
            activeLocationMessage = true,
            activeItemTypeIdAdInfo = false,
            activeMessageTemplate = true,
            activeReportUser = true,
            initializeConversationMessagesFirstLoad = true,
            activeTrustSignals = true,
            activeDisplayAvatarInConversationToolbar = true,
            activeMessageForwarding = true,
            activeMarkConversationAsRead = true,
            activeUnreadMessagesIndicator = true,
            activeConfirmShareMessage = true,
        )
    }
}
