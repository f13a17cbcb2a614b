package com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter

/**
 * Asks the API how many messages the user has not read (none when it doesn't say).
 */
class UnreadCounterApiClient(private val unreadCounterApiRest: UnreadCounterApiRest) {
    suspend fun getUnreadMessages(userId: String): Int =
        unreadCounterApiRest.getUnreadMessages(userId).unreadMessages ?: 0
}
