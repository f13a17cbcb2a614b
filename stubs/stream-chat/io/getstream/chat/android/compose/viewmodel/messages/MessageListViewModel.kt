// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.StartOfTheChannelItemState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class MessageListViewModel internal constructor(
    val channel: Channel,
    private val messages: MutableStateFlow<List<Message>>,
    private val currentUser: User?,
) : ViewModel() {

    /** Nobody types without a server. */
    var typingUsers: List<User> by mutableStateOf(emptyList())
        private set

    /** Oldest first: the start of the channel, then each day's separator and its messages. */
    var items: List<MessageListItemState> by mutableStateOf(toItems(messages.value))
        private set

    init {
        viewModelScope.launch { messages.collect { items = toItems(it) } }
    }

    fun deleteMessage(message: Message) {
        messages.value = messages.value.map { if (it.id == message.id) it.copy(deletedAt = Date()) else it }
    }

    private fun toItems(messages: List<Message>): List<MessageListItemState> {
        val result = mutableListOf<MessageListItemState>(StartOfTheChannelItemState(channel))
        var lastDay: Int? = null
        messages.forEach { message ->
            message.createdAt?.let { date ->
                val day = Calendar.getInstance().apply { time = date }.let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
                if (day != lastDay) result.add(DateSeparatorItemState(date))
                lastDay = day
            }
            result.add(
                MessageItemState(
                    message = message,
                    isMine = currentUser != null && message.user.id == currentUser.id,
                    showMessageFooter = true,
                    isMessageRead = false,
                )
            )
        }
        return result
    }
}
