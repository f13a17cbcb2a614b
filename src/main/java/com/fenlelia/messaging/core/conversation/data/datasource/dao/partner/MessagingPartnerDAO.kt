/*
 * Room DAO for the partners table. Insert uses REPLACE, so a row that clashes with an existing
 * userServerId replaces that row. Reads return Flows that emit null when no row matches.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import kotlinx.coroutines.flow.Flow

@Dao
interface MessagingPartnerDAO {
    /**
     * @return the rowId
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPartner(partnerModel: PartnerModel): Long

    @Query(GET_PARTNER_FROM_LOCAL_CONVERSATION_ID)
    fun getPartnerFromConversationId(conversationId: Long): Flow<PartnerModel?>

    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    fun getPartnerFromConversationId(serverConversationId: String): Flow<PartnerModel?>

    @Update
    suspend fun updatePartner(partnerModel: PartnerModel): Int

    /**
     * Sets the block flag and resets isBlockSync to 0. With a null partnerId the SQL equality
     * never matches, so no row changes and 0 is returned.
     */
    @Query("update partners set isBlock = :blocked, isBlockSync = 0 where userServerId == :partnerId")
    suspend fun markAsBlocked(partnerId: String?, blocked: Boolean): Int

    @Query(DELETE_FROM_PARTNERS)
    suspend fun deleteAllPartners(): Int

    @Query(GET_PARTNER_FROM_SERVER_ID)
    fun getPartnerFromPartnerId(partnerId: String): Flow<PartnerModel?>

    @Query(GET_PARTNER_FROM_USER_ID)
    fun getPartner(id: String): Flow<PartnerModel?>

    @Query("select * from partners where id == :id limit 1")
    fun getPartner(id: Long): Flow<PartnerModel?>

    companion object {
        private const val GET_PARTNER_FROM_USER_ID = "select * from partners where userServerId == :id limit 1"
        const val GET_PARTNER_FROM_SERVER_ID = "select * from partners where userServerId == :partnerId limit 1"
        // Finds the partnerId of the conversation with the given local id, then selects the
        // partner whose local id equals it. Limit 1 keeps the result to at most one row.
        const val GET_PARTNER_FROM_LOCAL_CONVERSATION_ID =
            "select * from partners where id in (select partnerId from conversations where id = :conversationId) limit 1"
        // Same two-step lookup as the local version, but it matches the conversation by its server
        // conversationId column.
        const val GET_PARTNER_FROM_CONVERSATION_SERVER_ID =
            "select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId) limit 1"
        const val DELETE_FROM_PARTNERS = "delete from partners"
    }
}
