package com.fenlelia.messaging.core.conversation.data.usecase

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback

/**
 * Puts an "unread messages" indicator above the first incoming message the user had not read when
 * the conversation was opened. The lists are newest first, so "above" is the next index.
 * The first unread message is remembered by its server id (saved with the screen's state), so the
 * indicator stays in place while the messages are marked read.
 */
class AddUnreadMessagesIndicatorIfNeededUseCase(
    private val activeUnreadMessagesIndicator: Boolean,
) {

    private var firstUnreadMessageServerId: String = ""

    fun setFirstUnreadMessageServerId(messageServerId: String?) {
        firstUnreadMessageServerId = messageServerId.orEmpty()
    }

    fun getFirstUnreadMessageServerId(): String = firstUnreadMessageServerId

    /**
     * Returns the messages to show (with a diff against [messagesInView] when they changed) and the
     * index of the first unread message, or -1 when no indicator is shown.
     */
    operator fun invoke(
        updatedMessages: UpdatedValues<MessageModel>,
        messagesInView: List<MessageModel>,
        markFirstUnreadMessageAsNew: Boolean,
    ): Pair<UpdatedValues<MessageModel>, Int> {
        if (!activeUnreadMessagesIndicator) return updatedMessages to -1

        val messages = updatedMessages.items.filterNot { it.type == UNREAD_INDICATOR_TYPE }
        if (firstUnreadMessageServerId.isEmpty() && markFirstUnreadMessageAsNew) {
            // The oldest unread incoming message is the last one of a newest-first list.
            messages.lastOrNull { it.isDirectionIn && !it.isReadOrMarkingRead && !it.messageServerId.isNullOrEmpty() }
                ?.let { firstUnreadMessageServerId = it.messageServerId.orEmpty() }
        }

        val firstUnreadIndex = if (firstUnreadMessageServerId.isEmpty()) {
            -1
        } else {
            messages.indexOfFirst { it.messageServerId == firstUnreadMessageServerId }
        }
        if (firstUnreadIndex < 0) {
            return if (messages.size == updatedMessages.items.size) {
                updatedMessages to -1
            } else {
                UpdatedValues(messages, diff(messagesInView, messages)) to -1
            }
        }

        val anchor = messages[firstUnreadIndex]
        val withIndicator = messages.toMutableList().apply {
            add(
                firstUnreadIndex + 1,
                MessageModel(
                    type = UNREAD_INDICATOR_TYPE,
                    isDirectionIn = true,
                    status = 3,
                    sendDate = anchor.sendDate,
                    conversation = anchor.conversation,
                    id = UNREAD_INDICATOR_ID,
                )
            )
        }
        return UpdatedValues(withIndicator, diff(messagesInView, withIndicator)) to firstUnreadIndex
    }

    private fun diff(oldList: List<MessageModel>, newList: List<MessageModel>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(AdapterDiffCallback(oldList, newList))

    companion object {
        const val UNREAD_INDICATOR_TYPE = "UNREAD_INDICATOR"

        // Stored messages have positive ids; the indicator's never meets one of them.
        const val UNREAD_INDICATOR_ID = -2L
    }
}
