/*
 * Room data access for the messages table, whose conversation column points at a conversations row
 * id. Most reads find that id through one of two subqueries in the companion: by the server
 * conversation id, or by item type, item id and a partner's userServerId. These constants are
 * spliced into the annotation strings at compile time, so their named placeholders become
 * parameters that each method using them must declare. List queries sort by newest updatedAt
 * first, and Flow results emit again whenever Room sees the observed tables change.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import kotlinx.coroutines.flow.Flow

@Dao
interface MessagingMessageDAO {

    /**
     * Looks up by local primary key and returns null when no row has that id.
     */
    @Query("select * from messages where id == :id")
    suspend fun getMessage(id: Long): MessageModel?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertMessage(message: MessageModel): Long

    /**
     * Matches the row by primary key and returns how many rows changed, 0 if none matched.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMessage(messageModel: MessageModel): Int

    /**
     * Takes messages from every conversation that matches the item and partner, so several
     * conversations can merge into one list.
     */
    @Query(
        """select * from messages where conversation in 
            $SELECT_FROM_CONVERSATION_INFO
            order by messages.updatedAt DESC
        """
    )
    fun getMessagesFromConversationInfo(itemType: String, itemId: String, partnerId: String): Flow<List<MessageModel>>

    /**
     * Uses the same match but skips rows whose sendTo is empty; limit 1 leaves the newest, or null
     * when none qualify.
     */
    @Query(
        """select * from messages where conversation in 
            $SELECT_FROM_CONVERSATION_INFO
            and sendTo != '' 
            order by messages.updatedAt DESC limit 1
        """
    )
    suspend fun getNewestMessageWithServerIdFromConversationInfo(itemType: String, itemId: String, partnerId: String): MessageModel?

    @Query(
        """select * from messages where conversation in 
            $SELECT_FROM_CONVERSATION_ID
            order by messages.updatedAt DESC
        """
    )
    fun getMessagesFromConversationId(conversationServerId: String): Flow<List<MessageModel>>

    @Query(
        """select * from messages where conversation in 
            $SELECT_FROM_CONVERSATION_ID
            and sendTo != '' 
            order by messages.updatedAt DESC limit 1
        """
    )
    suspend fun getNewestMessageWithServerIdFromConversationServerId(conversationServerId: String): MessageModel?

    @Query("select * from messages where conversation == :conversationId")
    suspend fun getMessagesFromConversationId(conversationId: Long): List<MessageModel>

    /**
     * Picks the most recently created message but returns its updatedAt, and returns null for a
     * conversation without messages.
     */
    @Query("select updatedAt from messages where conversation == :conversationId order by messages.createdAt DESC limit 1")
    suspend fun getLastMessageDateFromConversationId(conversationId: Long): Long?

    @Query("$SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1")
    suspend fun getMessageFromServerId(serverId: String): MessageModel?

    @Query("$SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1")
    suspend fun getMessageFromClientId(clientId: String): MessageModel?

    @Query("update messages set status = :status where messageId == :messageServerId")
    suspend fun updateMessageStatus(messageServerId: String, status: Int): Int

    /**
     * Room expands the IntArray into the in-list; rows must also have an empty sendTo, and an
     * empty array matches nothing.
     */
    @Query(
        """
        select * from messages where sendTo = '' 
        and conversation in $SELECT_FROM_CONVERSATION_ID
        and status in (:messageStatus) order by updatedAt DESC
        """
    )
    suspend fun getIdleMessages(conversationServerId: String, messageStatus: IntArray): List<MessageModel>

    @Query(
        """
        select * from messages where sendTo = '' 
        and conversation in $SELECT_FROM_CONVERSATION_INFO
        and status in (:messageStatus) order by updatedAt DESC
        """
    )
    suspend fun getIdleMessages(itemType: String, itemId: String, partnerId: String, messageStatus: IntArray): List<MessageModel>

    @Query("update messages set status = :status where id == :id")
    suspend fun updateMessageStatus(id: Long, status: Int): Int

    @Query("delete from messages where conversation in $SELECT_FROM_CONVERSATION_ID")
    suspend fun deleteMessages(conversationId: String): Int

    /**
     * Unlike the other info-keyed methods, this one takes itemId before itemType, so positional
     * callers must follow this order.
     */
    @Query("delete from messages where conversation in $SELECT_FROM_CONVERSATION_INFO")
    suspend fun deleteMessages(itemId: String, itemType: String, partnerId: String): Int

    @Query("delete from messages where id == :messageId")
    suspend fun deleteMessage(messageId: Long): Int

    @Query("delete from messages")
    suspend fun deleteAllMessages(): Int

    companion object {
        /**
         * limit 1 returns a single unspecified row if several share the same messageId.
         */
        const val SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1 =
            "select * from messages where messageId == :serverId limit 1"

        private const val SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN = "select * from messages where conversation in "

        /**
         * partnerId is compared with partners.userServerId, not partners.id, and the in-clause
         * lets several partner rows match.
         */
        private const val SELECT_FROM_CONVERSATION_INFO =
            """ (select id from conversations where itemType == :itemType and itemId == :itemId and partnerId in (select id from partners where userServerId = :partnerId)) """

        private const val SELECT_FROM_CONVERSATION_ID =
            """ (select id from conversations where conversationId == :conversationServerId) """

        const val SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1 =
            "select * from messages where clientId == :clientId limit 1"
    }
}
