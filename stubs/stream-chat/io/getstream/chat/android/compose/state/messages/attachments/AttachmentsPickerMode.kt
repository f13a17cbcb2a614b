// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.state.messages.attachments

sealed class AttachmentsPickerMode {
    data object Images : AttachmentsPickerMode()
    data object Files : AttachmentsPickerMode()
    data object MediaCapture : AttachmentsPickerMode()
}
