// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val online: Boolean = false,
    val isBanned: Boolean = false,
    val totalUnreadCount: Int = 0,
)
