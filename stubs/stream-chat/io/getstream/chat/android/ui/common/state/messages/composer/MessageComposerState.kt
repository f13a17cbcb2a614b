// Stand-in for Stream Chat's ui-common module (io.getstream:stream-chat-android-ui-common), which no registry serves: the states and
// settings the inbox screens read.
package io.getstream.chat.android.ui.common.state.messages.composer

import io.getstream.chat.android.models.Attachment

data class MessageComposerState(
    val inputValue: String = "",
    val attachments: List<Attachment> = emptyList(),
)
