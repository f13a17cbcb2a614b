/*
 * Adapts MessagingUsersApiInterface to plain ids. Each method builds the request arguments, makes
 * one suspend call and passes the ApiResult on, leaving the tenant header at its default.
 */
package com.fenlelia.lantevex.inbox.data.datasource

import com.fenlelia.lantevex.inbox.data.api.MessagingUsersApiInterface
import com.fenlelia.lantevex.inbox.data.model.DeleteConversationBody
import com.fenlelia.realestate.network.api.model.getOrThrowUnit

class MessagingUsersDatasource(
    private val messagingUsersApiInterface: MessagingUsersApiInterface
) {
    /**
     * An empty conversationIdList is still wrapped and sent, because no check skips the call.
     */
    suspend fun deleteConversationList(userId: String, conversationIdList: List<String>) {
        val deleteConversationBody = DeleteConversationBody(conversationIdList)
        // None of these methods return the response; callers see the call's outcome only through
        // getOrThrowUnit.
        messagingUsersApiInterface.deleteConversationList(
            userId = userId,
            conversationIds = deleteConversationBody
        ).getOrThrowUnit()
    }

    /**
     * userToBlockId fills the blockedUserId path segment, and userId is the user whose block list
     * changes.
     */
    suspend fun blockUser(userId: String, userToBlockId: String) {
        messagingUsersApiInterface.blockUser(
            userId = userId,
            blockedUserId = userToBlockId
        ).getOrThrowUnit()
    }

    suspend fun unblockUser(userId: String, userToUnblockId: String) {
        messagingUsersApiInterface.unblockUser(
            userId = userId,
            blockedUserId = userToUnblockId
        ).getOrThrowUnit()
    }
}
