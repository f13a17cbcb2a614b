/*
 * Bundles messaging feature flags as constructor values together with a counter polling period
 * that is held between 30 and 120 seconds. Because the period is declared in the class body, the
 * generated equals, hashCode, copy and toString ignore it, so a copy starts again from the
 * default.
 */
package com.oblera.domain.messaging.agent

import java.util.concurrent.TimeUnit

data class MessagingAgentConfiguration constructor(
    val activeUserTypingIndicator: Boolean = false,
    val activeUserPresenceIndicator: Boolean = false,
    val activeSendMessageAttachments: Boolean = false,
    val activeDisplayAvatars: Boolean = false,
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
    val activeAutoReplyConfiguration: Boolean = false

) {

    // Values outside [MIN, MAX] are clamped to the nearest bound
    var counterPollingPeriod: Int = DEFAULT_COUNTER_PERIOD_IN_MILLISECONDS
        set(period) {
            // Assigning the current value returns early; otherwise, for example, 10000 is stored
            // as 30000, 200000 as 120000 and 60000 unchanged.
            if (period != field) {
                field = when {
                    period < MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS -> MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS
                    period > MAX_VALUE_COUNTER_PERIOD_IN_MILLISECONDS -> MAX_VALUE_COUNTER_PERIOD_IN_MILLISECONDS
                    else -> period
                }
            }
        }

    companion object {
        /**
         * Bounds are converted from seconds, giving 30000 and 120000 milliseconds, and narrowed to
         * Int to match the property.
         */
        val MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(30).toInt()
        val MAX_VALUE_COUNTER_PERIOD_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(120).toInt()
        /**
         * A new instance therefore starts at the lower bound, 30000 ms.
         */
        val DEFAULT_COUNTER_PERIOD_IN_MILLISECONDS = MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS

        /**
         * Sets most flags to true, but activeItemTypeIdAdInfo is passed as false and
         * activeAutoReplyConfiguration is not passed, so it keeps its false default.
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
            activeMarkConversationAsRead = true
        )
    }
}
