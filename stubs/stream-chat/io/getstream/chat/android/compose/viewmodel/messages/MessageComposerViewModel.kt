// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.Date
import java.util.UUID

class MessageComposerViewModel internal constructor(
    private val channel: Channel,
    private val messages: MutableStateFlow<List<Message>>,
    private val currentUser: User?,
) : ViewModel() {

    private val state = MutableStateFlow(MessageComposerState())
    val messageComposerState: StateFlow<MessageComposerState> = state.asStateFlow()

    fun setMessageInput(value: String) {
        state.update { it.copy(inputValue = value) }
    }

    fun addSelectedAttachments(attachments: List<Attachment>) {
        state.update { it.copy(attachments = it.attachments + attachments) }
    }

    fun removeSelectedAttachment(attachment: Attachment) {
        state.update { it.copy(attachments = it.attachments - attachment) }
    }

    fun buildNewMessage(message: String, attachments: List<Attachment> = emptyList()): Message = Message(
        id = UUID.randomUUID().toString(),
        cid = channel.cid,
        text = message,
        user = currentUser ?: User(),
        createdAt = Date(),
        syncStatus = SyncStatus.IN_PROGRESS,
        attachments = attachments,
    )

    /** Added to the conversation; with no server to take it, it waits as not yet sent. */
    fun sendMessage(message: Message) {
        messages.update { it + message.copy(syncStatus = SyncStatus.SYNC_NEEDED) }
        state.value = MessageComposerState()
    }
}
