/*
 * Room data access for the partners table: a partner is found by server user id (userServerId), by
 * local row id, or through the conversations table by a conversation's local or server id. Most
 * lookups come in blocking, Single and Flowable forms. Writes insert, update, set the block flag
 * or empty the table.
 */
package com.oblera.domain.messaging.database.dao.partner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.oblera.domain.messaging.database.model.PartnerModel

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class MessagingPartnerDAO {

    /**
     * Room's Single fails with EmptyResultSetException when no row has this userServerId, instead
     * of emitting null.
     */
    @Query("select * from partners where userServerId == :partnerId limit 1")
    abstract fun getPartnerSingleFromPartnerId(partnerId: String): Single<PartnerModel>

    /**
     * Blocking lookup that returns null when no row matches; Room rejects such calls on the main
     * thread by default.
     */
    @Query("select * from partners where userServerId == :partnerId limit 1")
    abstract fun getPartnerFromPartnerId(partnerId: String): PartnerModel?

    @Query("select * from partners where userServerId == :id limit 1")
    abstract fun getPartnerSingle(id: String): Single<PartnerModel>

    /**
     * The two getPartnerAtomic overloads run different queries: this one matches only
     * userServerId, and the other matches userServerId or the local id.
     */
    @Query(GET_PARTNER_FROM_SERVER_ID)
    abstract fun getPartnerAtomic(partnerId: String): PartnerModel?

    @Query(GET_PARTNER_FROM_USER_ID)
    abstract fun getPartnerAtomic(serverId: String?, id: Long): PartnerModel?

    @Query("select * from partners where userServerId == :id limit 1")
    abstract fun getPartnerFlowable(id: String?): Flowable<PartnerModel>

    /**
     * Looks up by the local primary key, not by the server user id that the queries above use.
     */
    @Query("select * from partners where id == :id limit 1")
    abstract fun getPartner(id: Long): PartnerModel?

    @Query(GET_PARTNER_FROM_LOCAL_CONVERSATION_ID)
    abstract fun getPartnerFromConversationId(conversationId: Long): Flowable<PartnerModel?>

    /**
     * The subquery takes partnerId from the conversation whose server conversationId matches, and
     * the outer query reads that partner. Room re-runs it whenever either table changes.
     */
    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    abstract fun getPartnerFlowableFromConversationId(serverConversationId: String?): Flowable<PartnerModel?>

    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    abstract fun getPartnerSingleFromConversationId(serverConversationId: String?): Single<PartnerModel>

    /**
     * Blocking form of the server-id conversation lookup. It overloads the Long version, which
     * matches the conversation's local id and returns a Flowable.
     */
    @Query("select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId) limit 1")
    abstract fun getPartnerFromConversationId(serverConversationId: String?): PartnerModel?

    @Query("select * from partners where id == :id limit 1")
    abstract fun getPartnerSingleFromLocalDatabaseId(id: Long): Single<PartnerModel?>

    /**
     * ABORT makes a clash on the primary or a unique key throw instead of replacing the row; the
     * result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertPartner(partnerModel: PartnerModel): Long

    /**
     * Returns the number of rows changed, which is 0 when no row has the model's primary key.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    abstract fun updatePartner(partnerModel: PartnerModel): Int

    /**
     * Sets isBlock on each row with this userServerId without loading the model, and returns how
     * many rows changed.
     */
    @Query("update partners set isBlock = :blocked where userServerId = :partnerId")
    abstract fun markAsBlocked(partnerId: String, blocked: Boolean): Int

    @Query(DELETE_FROM_PARTNERS)
    abstract fun deleteAllPartners(): Int

    companion object {
        const val GET_PARTNER_FROM_SERVER_ID = "select * from partners where userServerId == :partnerId limit 1"
        /**
         * Matches on either column. If serverId and id point at different rows, limit 1 with no
         * order by keeps whichever row SQLite returns first.
         */
        private const val GET_PARTNER_FROM_USER_ID = "select * from partners where userServerId == :serverId or id == :id limit 1"
        const val GET_PARTNER_FROM_LOCAL_CONVERSATION_ID = "select * from partners where id in (select partnerId from conversations where id = :conversationId) limit 1"
        const val GET_PARTNER_FROM_CONVERSATION_SERVER_ID = "select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId) limit 1"
        const val DELETE_FROM_PARTNERS = "delete from partners"
        const val UPDATE_PARTNERS_SET_IS_BLOCK_BLOCKED_WHERE_USER_SERVER_ID_PARTNER_ID = "update partners set isBlock = :blocked where userServerId = :partnerId"
    }
}
