// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.MutableStateFlow

/** Builds the conversation's view models for one channel, given by id or by cid ("type:id"). */
class MessagesViewModelFactory(
    private val context: Context,
    private val channelId: String,
) : ViewModelProvider.Factory {

    private val client: ChatClient? = if (ChatClient.isInitialized()) ChatClient.instance() else null

    private val channel: Channel by lazy {
        client?.channels?.value?.firstOrNull { it.cid == channelId || it.id == channelId }
            ?: channelId.split(":", limit = 2).let { parts ->
                if (parts.size == 2) Channel(type = parts[0], id = parts[1]) else Channel(id = channelId)
            }
    }

    private val messages: MutableStateFlow<List<Message>> by lazy {
        client?.messagesOf(channel.cid.ifEmpty { channelId }) ?: MutableStateFlow(channel.messages)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MessageListViewModel::class.java -> MessageListViewModel(channel, messages, client?.currentUser)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(channel, messages, client?.currentUser)
        AttachmentsPickerViewModel::class.java -> AttachmentsPickerViewModel()
        else -> throw IllegalArgumentException("MessagesViewModelFactory can't create ViewModels of $modelClass")
    } as T
}
