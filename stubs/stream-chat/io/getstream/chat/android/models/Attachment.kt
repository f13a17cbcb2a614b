// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

data class Attachment(
    val type: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val thumbUrl: String? = null,
    val assetUrl: String? = null,
)
