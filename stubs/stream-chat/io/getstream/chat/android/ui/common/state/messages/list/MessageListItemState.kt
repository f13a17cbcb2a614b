// Stand-in for Stream Chat's ui-common module (io.getstream:stream-chat-android-ui-common), which no registry serves: the states and
// settings the inbox screens read.
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import java.util.Date

sealed class MessageListItemState

data class DateSeparatorItemState(val date: Date) : MessageListItemState()

data object EmptyThreadPlaceholderItemState : MessageListItemState()

data class MessageItemState(
    val message: Message,
    val isMine: Boolean = false,
    val showMessageFooter: Boolean = false,
    val isMessageRead: Boolean = false,
) : MessageListItemState()

data class StartOfTheChannelItemState(val channel: Channel) : MessageListItemState()

data class UnreadSeparatorItemState(val unreadCount: Int) : MessageListItemState()
