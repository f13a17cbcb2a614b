/*
 * Each test gets a new in-memory database, built by reflection from the SDK's database class name.
 * Main-thread queries are allowed so that blocking DAO calls can run on the test's own thread
 * inside runBlocking. The two DAOs come from the database's getConversationDAO and getPartnerDAO
 * methods. Conversations point at partners by the row id that insertPartner returns, while most
 * lookups go by server ids, so a partner is inserted before its conversation. close() after each
 * test discards every row, so no test sees another's data.
 */
package com.zalsafen.lantevex.messaging

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Messaging SDK: the messaging Room database (its kept _Impl classes, schema version 19)
 * stores partners and conversations and finds them again by server ids, item and partner, and
 * the conversation DAO's updates and a partner's block reach the rows they name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingDatabaseTest {

    /**
     * The field is typed as plain RoomDatabase because the concrete class is reached only by name.
     */
    private lateinit var database: RoomDatabase
    private lateinit var conversationDao: MessagingConversationDAO
    private lateinit var partnerDao: MessagingPartnerDAO

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The database class is internal to the SDK; the test reaches it by name, as Room does.
        @Suppress("UNCHECKED_CAST")
        val databaseClass = Class.forName(
            "com.fenlelia.messaging.core.common.data.database.MessagingDatabase"
        ) as Class<RoomDatabase>
        database = Room.inMemoryDatabaseBuilder(context, databaseClass).allowMainThreadQueries().build()
        // getMethod finds the accessor declared on the database class, and invoke runs Room's
        // generated implementation of it.
        conversationDao = databaseClass.getMethod("getConversationDAO").invoke(database) as MessagingConversationDAO
        partnerDao = databaseClass.getMethod("getPartnerDAO").invoke(database) as MessagingPartnerDAO
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun storesAndFindsConversationsByServerIdAndByItemAndPartner() = runBlocking {
        // insertPartner returns the new row's id, which becomes the conversation's partnerId.
        val partnerRowId = partnerDao.insertPartner(PartnerModel(userServerId = "partner-7", name = "Ana"))
        val conversationRowId = conversationDao.insertConversation(
            ConversationModel(
                partnerId = partnerRowId,
                itemId = "123",
                itemType = "ad",
                itemName = "Flat in Madrid",
                itemCategoryIds = listOf("1", "2"),
                conversationServerId = "conv-1",
                unreadMessages = 3,
                trustSignals = TrustSignals(partnerId = "partner-7", ratingAverage = 4.5, isVerified = true),
            )
        )
        // Room returns the inserted row's id; a positive value shows that the row was written.
        assertTrue(conversationRowId > 0)

        val byServerId = conversationDao.getConversation("conv-1")
        assertNotNull(byServerId)
        assertEquals("Flat in Madrid", byServerId!!.itemName)
        assertEquals(listOf("1", "2"), byServerId.itemCategoryIds)
        assertEquals(3, byServerId.unreadMessages)
        // A delta of 0.0 requires exactly 4.5 back, so the nested trustSignals must survive
        // storage unchanged.
        assertEquals(4.5, byServerId.trustSignals!!.ratingAverage!!, 0.0)
        assertEquals(true, byServerId.trustSignals!!.isVerified)

        // The arguments are the partner's server id, the item type and the item id; the null for
        // "someone-else" below shows that the partner takes part in the match.
        val byItemAndPartner = conversationDao.getConversation("partner-7", "ad", "123")
        assertEquals(conversationRowId, byItemAndPartner!!.id)
        assertNull(conversationDao.getConversation("someone-else", "ad", "123"))

        // getPartnerFromConversationId is called with the server id string here and with the Long
        // row id on the next line; both must reach partner-7.
        assertEquals("Ana", partnerDao.getPartnerFromConversationId("conv-1").first()!!.name)
        assertEquals("partner-7", partnerDao.getPartnerFromConversationId(conversationRowId).first()!!.userServerId)
        // The flow's first emission lists one entry, because this test's fresh database holds a
        // single conversation.
        assertEquals(1, conversationDao.conversationAndPartnerListFlow().first().size)
    }

    @Test
    fun updatesReachTheRowsTheyName() = runBlocking {
        val partnerRowId = partnerDao.insertPartner(PartnerModel(userServerId = "partner-8"))
        conversationDao.insertConversation(
            ConversationModel(partnerId = partnerRowId, itemId = "9", itemType = "ad", conversationServerId = "conv-2")
        )

        // The update is addressed by item type and item id, not by conversation, yet it must reach
        // conv-2, whose item is ad 9.
        conversationDao.markItemAsNotAvailable("ad", "9")
        assertFalse(conversationDao.getConversation("conv-2")!!.isAvailable)

        // After an empty template list is stored, the row reads shouldLoadMoreConversations as
        // false.
        conversationDao.updateMessageTemplateList("conv-2", emptyList())
        assertFalse(conversationDao.getConversation("conv-2")!!.shouldLoadMoreConversations)

        // deleteConversation returns the number of rows removed: 1 for conv-2. deleteAllPartners
        // then returns 1 because only partner-8 was inserted in this database.
        assertEquals(1, conversationDao.deleteConversation("conv-2"))
        assertNull(conversationDao.getConversation("conv-2"))
        assertEquals(1, partnerDao.deleteAllPartners())
    }

    @Test
    fun blockingOnePartnerKeepsTheOthersBlocked() = runBlocking {
        partnerDao.insertPartner(PartnerModel(userServerId = "partner-1"))
        partnerDao.insertPartner(PartnerModel(userServerId = "partner-2", isBlock = true))

        // Only partner-1 is named. partner-2 was inserted already blocked, so an update that
        // rewrote every row's isBlock would unblock it and fail the second assertion.
        partnerDao.markAsBlocked("partner-1", true)

        assertTrue(partnerDao.getPartnerFromPartnerId("partner-1").first()!!.isBlock)
        assertTrue(partnerDao.getPartnerFromPartnerId("partner-2").first()!!.isBlock)
    }
}
