/*
 * Decides, for each message in a list, whether it shares a visual group and a timeline block with
 * the message after it, and stores both flags on the message. execute walks the list and compares
 * each element with the next one through isSameGroup and isSameTimeline, which both go through
 * isSame. isSame reuses the two Calendar instances held by the object and overwrites them on every
 * comparison, so one instance carries mutable state between calls.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.message.Message

import java.util.Calendar

class UpdateMessageTimelineAndGroup(
    private val previousMessageCalendar: Calendar = Calendar.getInstance(),
    private val currentMessageCalendar: Calendar = Calendar.getInstance()
) {

    companion object {
        /**
         * Window in minutes for grouping. Grouping also needs both messages to have the same
         * direction, while the timeline window ignores direction.
         */
        const val MAX_SAME_GROUP_MINUTES = 2
        const val MAX_SAME_TIMELINE_MINUTES = 60
    }

    fun isSameGroup(message: Message?, previousMessage: Message?): Boolean {
        return isSame(message, previousMessage, MAX_SAME_GROUP_MINUTES, true)
    }

    fun isNotSameGroup(message: Message, previousMessage: Message): Boolean {
        return !isSameGroup(message, previousMessage)
    }

    fun isSameTimeline(message: Message?, previousMessage: Message?): Boolean {
        return isSame(message, previousMessage, MAX_SAME_TIMELINE_MINUTES, false)
    }

    private fun isSame(
        message: Message?,
        previousMessage: Message?,
        time: Int,
        validateDirection: Boolean
    ): Boolean {
        // A pair can match only when both messages and both send dates exist and the current
        // message type is not INTEGRATION; for grouping the directions must also agree, and
        // otherwise the result is false.
        val sendDate = message?.sendDate
        val previousSendDate = previousMessage?.sendDate
        if (message != null && sendDate != null && previousMessage != null && previousSendDate != null &&
            (!validateDirection || message.isDirectionIn == previousMessage.isDirectionIn) &&
            message.type != "INTEGRATION"
        ) {
            previousMessageCalendar.time = previousSendDate
            previousMessageCalendar.add(Calendar.MINUTE, time)
            currentMessageCalendar.time = sendDate
            // Example with time 2: a previous date of 10:00 gives a limit of 10:02, so 10:02
            // matches and 10:03 does not. A current date earlier than the previous one also
            // matches.
            return !currentMessageCalendar.after(previousMessageCalendar)
        }
        return false
    }

    fun execute(messagesList: List<MessageModel>): List<MessageModel> {
        messagesList.forEachIndexed { index, current ->
            var isSameGroup = false
            var isSameTime = false
            // The next element is passed as previousMessage. The last element has no next one, so
            // both of its flags are always false.
            val nextIndex = index + 1
            if (nextIndex < messagesList.size) {
                val next = messagesList[nextIndex]
                isSameGroup = isSameGroup(current, next)
                isSameTime = isSameTimeline(current, next)
            }
            current.setTimeAndGroupInfo(isSameGroup, isSameTime)
        }
        // The input list itself is returned, after setTimeAndGroupInfo has been called on each
        // element.
        return messagesList
    }
}
