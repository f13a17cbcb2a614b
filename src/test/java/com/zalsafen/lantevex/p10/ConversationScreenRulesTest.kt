package com.zalsafen.lantevex.p10

import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.data.usecase.prefixWithCallbackUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J31 (messaging SDK, conversation screen): the unread-messages indicator goes above the first
 * incoming message the user had not read and stays there while the messages are marked read;
 * an integration's web flow gets the callback URL it must return to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationScreenRulesTest {

    // Newest first, as the conversation list shows them.
    private fun messages(vararg readStates: Boolean) = readStates.mapIndexed { index, read ->
        MessageModel(
            id = (index + 1).toLong(),
            messageServerId = "m${index + 1}",
            isDirectionIn = true,
            status = if (read) 3 else 2,
        )
    }

    @Test
    fun indicatorGoesAboveTheOldestUnreadMessageAndStaysThere() {
        val useCase = AddUnreadMessagesIndicatorIfNeededUseCase(activeUnreadMessagesIndicator = true)
        // m1 and m2 are unread, m3 and m4 were read before.
        val list = messages(false, false, true, true)

        val (shown, index) = useCase(UpdatedValues(list), emptyList(), markFirstUnreadMessageAsNew = true)

        assertEquals(1, index)
        assertEquals(5, shown.items.size)
        assertEquals("UNREAD_INDICATOR", shown.items[2].type)
        assertNotNull(shown.diffResult)
        assertEquals("m2", useCase.getFirstUnreadMessageServerId())

        // Once every message is read the indicator keeps its place.
        val (again, indexAgain) = useCase(
            UpdatedValues(messages(true, true, true, true)),
            shown.items,
            markFirstUnreadMessageAsNew = true
        )
        assertEquals(1, indexAgain)
        assertEquals("UNREAD_INDICATOR", again.items[2].type)
    }

    @Test
    fun noIndicatorWhenInactiveOrAllRead() {
        val inactive = AddUnreadMessagesIndicatorIfNeededUseCase(activeUnreadMessagesIndicator = false)
        val list = messages(false, true)
        val (shownInactive, indexInactive) = inactive(UpdatedValues(list), emptyList(), true)
        assertEquals(-1, indexInactive)
        assertEquals(list, shownInactive.items)

        val active = AddUnreadMessagesIndicatorIfNeededUseCase(activeUnreadMessagesIndicator = true)
        val (shown, index) = active(UpdatedValues(messages(true, true)), emptyList(), true)
        assertEquals(-1, index)
        assertTrue(shown.items.none { it.type == "UNREAD_INDICATOR" })
    }

    @Test
    fun integrationFlowCarriesItsCallbackUrl() {
        val callback = "booking".prefixWithCallbackUrl()
        val url = GenerateWebViewUrlWithCallback()("https://flow.example/start?step=1", callback)
        assertEquals(
            "https://flow.example/start?step=1&callback_url=" + java.net.URLEncoder.encode(callback, "UTF-8"),
            url
        )
        assertEquals("https://flow.example/start", GenerateWebViewUrlWithCallback()("https://flow.example/start", null))
    }
}
