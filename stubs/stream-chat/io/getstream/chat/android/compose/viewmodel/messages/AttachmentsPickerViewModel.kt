// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.compose.state.messages.attachments.AttachmentsPickerMode

class AttachmentsPickerViewModel internal constructor() : ViewModel() {
    var isShowingAttachments: Boolean by mutableStateOf(false)
        private set

    var attachmentsPickerMode: AttachmentsPickerMode by mutableStateOf(AttachmentsPickerMode.Images)
        private set

    fun changeAttachmentState(showAttachments: Boolean) {
        isShowingAttachments = showAttachments
    }

    fun changeAttachmentPickerMode(attachmentsPickerMode: AttachmentsPickerMode, hasPermission: () -> Boolean = { true }) {
        this.attachmentsPickerMode = attachmentsPickerMode
    }
}
