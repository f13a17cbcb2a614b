/*
 * Room data-access object for the messages table, from which Room generates the implementation at
 * build time. Messages are found by local row id, by server id (the messageId column), by client
 * id, or by conversation. The conversation is resolved in a subquery, either from its server id or
 * from item type, item id and the partner's server id through the partners table. Reads return a
 * Single, a Flowable that Room re-emits when the tables it reads change, or a plain blocking
 * value. Most conversation queries are built by concatenating the companion constants, so their
 * spacing and bound parameter names must line up with each method's parameters.
 */
package com.oblera.domain.messaging.database.dao.message

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.oblera.domain.messaging.database.model.MessageModel

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class MessagingMessageDAO {
    /***************
     ********** QUERY
     ***************/

    //region QUERY request

    @Query("select * from messages where id == :id")
    abstract fun getMessage(id: Long): Single<MessageModel>

    /**
     * If no row matches, the Single signals an error instead of emitting. Without an order by,
     * duplicate server ids yield whichever row SQLite returns first.
     */
    @Query("select * from messages where messageId == :serverId limit 1")
    abstract fun getMessageFromServerIdSingle(serverId: String): Single<MessageModel>

    /**
     * Same lookup as the Single variant, but blocking, and it returns null when nothing matches.
     */
    @Query("select * from messages where messageId == :serverId limit 1")
    abstract fun getMessageFromServerId(serverId: String): MessageModel?

    @Query("select * from messages where id == :id")
    abstract fun getMessageAtomic(id: Long): MessageModel?

    @Query(SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN + SELECT_FROM_CONVERSATION_ID + "and messageId is not null order by date desc limit 1")
    abstract fun getNewestMessageWithServerIdFromConversationServerId(
            conversationServerId: String
    ): MessageModel?

    @Query(SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1)
    abstract fun getMessageFromClientId(clientId: String): MessageModel?

    @Query("select max(date) from messages where conversation == :conversationId")
    abstract fun getLastMessageDateFromConversationId(conversationId: Long): Long

    //region Idle Messages

    @Transaction
    @Query(
            SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN +
                    SELECT_FROM_CONVERSATION_ID +
                    "and status in (:messageStatus) " +
                    "order by date limit 20"
    )
    /**
     * The status array expands into the in list. The sort is ascending by date, so the 20 oldest
     * matching messages are returned. For example, with 30 idle messages only the first 20 by date
     * come back, and the rest need another call once these change status.
     */
    abstract fun getIdleMessages(
            conversationServerId: String,
            messageStatus: IntArray
    ): Single<List<MessageModel>>

    @Transaction
    @Query(
            SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN +
                    SELECT_FROM_CONVERSATION_INFO +
                    "and status in (:messageStatus) " +
                    "order by date limit 20"
    )
    /**
     * The conversation is matched on item type and item id, plus any local partner row whose
     * userServerId equals partnerId.
     */
    abstract fun getIdleMessages(
            itemType: String,
            itemId: String,
            partnerId: String,
            messageStatus: IntArray
    ): Single<List<MessageModel>>

    //endregion

    // limited to 20 messages sorted by date
    @Transaction
    @Query(
            SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN +
                    SELECT_FROM_CONVERSATION_INFO +
                    "order by date limit 20"
    )
    /**
     * Ascending date order with limit 20 means each emission holds the earliest 20 messages, not
     * the latest. With 25 stored, the 5 newest are never emitted.
     */
    abstract fun getMessagesFromConversationInfoFlowable(
            itemType: String,
            itemId: String,
            partnerId: String
    ): Flowable<List<MessageModel>>

    // limited to 20 messages sorted by date
    @Transaction
    @Query(
            SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN +
                    SELECT_FROM_CONVERSATION_ID +
                    "order by date limit 20"
    )
    /**
     * Same 20-oldest window as the conversation-info variant, keyed by conversation server id, and
     * re-emitted when the queried tables change.
     */
    abstract fun getMessagesFromConversationIdFlowable(conversationServerId: String): Flowable<List<MessageModel>>

    /**
     * There is no limit and no order by, so every message of the conversation comes back in
     * unspecified order.
     */
    @Query(SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN + SELECT_FROM_CONVERSATION_ID)
    abstract fun getMessagesFromConversationServerId(conversationServerId: String): List<MessageModel>

    /**
     * Messages not yet assigned a server id are skipped. Descending date with limit 1 picks the
     * newest of the rest.
     */
    @Query(
            SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN +
                    SELECT_FROM_CONVERSATION_INFO +
                    "and messageId is not null order by date desc limit 1"
    )
    abstract fun getNewestMessageWithServerIdFromConversationInfo(
            itemType: String,
            itemId: String,
            partnerId: String
    ): MessageModel

    /**
     * Keyed by the local conversation row id rather than a server id, with no ordering or limit.
     */
    @Query("select * from messages where conversation == :conversationId")
    abstract fun getMessagesFromConversationId(conversationId: Long): List<MessageModel>

    //endregion

    /***************
     ********** UPDATE
     ***************/

    //region UPDATE request

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateMessage(messageModel: MessageModel): Int

    /**
     * Returns the number of rows changed, which is 0 when the id does not exist.
     */
    @Query("update messages set status = :status where id = :id")
    abstract fun updateMessageStatus(id: Long, status: Int): Int

    /**
     * Every row carrying this server id is updated, and the returned count shows how many there
     * were.
     */
    @Query("update messages set status = :status where messageId = :messageServerId")
    abstract fun updateMessageStatus(messageServerId: String, status: Int): Int

    //endregion

    /***************
     ********** INSERT
     ***************/

    //region INSERT request

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessage(message: MessageModel): Long

    //endregion

    /***************
     ********** DELETE
     ***************/

    //region DELETE request

    @Query("delete from messages")
    abstract fun deleteAllMessages(): Int

    /**
     * Comparing with = against a subquery uses only the first conversation id it returns. If no
     * conversation matches, the comparison is null and nothing is deleted.
     */
    @Query(
            "delete from messages " +
                    "where conversation = (select id from conversations where conversationId == :conversationId" +
                    ")"
    )
    /**
     * Returns the number of messages removed.
     */
    abstract fun deleteMessages(conversationId: String): Int

    /**
     * Uses = rather than in, so only the first matching conversation's messages are deleted, even
     * though several partner rows may match.
     */
    @Query(
            "delete from messages " +
                    "where conversation = (" +
                    "select id from conversations where " +
                    "itemType = :itemType and itemId = :itemId and " +
                    "partnerId in " +
                    "(select id from partners where userServerId = :partnerId)" +
                    ")"
    )
    /**
     * The parameters are ordered itemId, itemType, which differs from the select methods, so
     * callers should pass them by name.
     */
    abstract fun deleteMessages(itemId: String, itemType: String, partnerId: String): Int

    /**
     * Deletes by local row id and returns 0 or 1.
     */
    @Query("delete from messages where id == :messageId")
    abstract fun deleteMessage(messageId: Long): Int

    //endregion

    companion object {
        /**
         * The trailing space keeps the concatenated conversation subquery separated from this
         * prefix.
         */
        private const val SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN =
            "select * from messages where conversation in "

        /**
         * Binds :conversationServerId, so any method using it must have a parameter with exactly
         * that name. The surrounding spaces keep it separated from the next clause.
         */
        private const val SELECT_FROM_CONVERSATION_ID =
            " (select id from conversations where conversationId == :conversationServerId) "

        /**
         * Requires parameters named itemType, itemId and partnerId. The partner is matched by
         * server id through the partners table.
         */
        private const val SELECT_FROM_CONVERSATION_INFO =
            " (select id from conversations where itemType == :itemType and itemId == :itemId and partnerId in (select id from partners where userServerId = :partnerId)) "

        /**
         * A public constant, so other DAOs can reuse this query text.
         */
        const val SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1 =
            "select * from messages where messageId == :serverId limit 1"

        const val SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1 =
                "select * from messages where clientId == :clientId limit 1"
    }
}
