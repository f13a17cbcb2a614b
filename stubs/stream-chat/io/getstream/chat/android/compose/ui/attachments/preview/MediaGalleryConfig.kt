// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.ui.attachments.preview

data class MediaGalleryOptionsConfig(
    val isReplyVisible: Boolean = true,
    val isShowInChatVisible: Boolean = true,
    val isSaveMediaVisible: Boolean = true,
    val isDeleteVisible: Boolean = true,
)

data class MediaGalleryConfig(
    val isCloseVisible: Boolean = true,
    val isOptionsVisible: Boolean = true,
    val isShareVisible: Boolean = true,
    val isGalleryVisible: Boolean = true,
    val optionsConfig: MediaGalleryOptionsConfig = MediaGalleryOptionsConfig(),
)
