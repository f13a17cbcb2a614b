// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

import java.util.Date

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val createdAt: Date? = null,
    val deletedAt: Date? = null,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val attachments: List<Attachment> = emptyList(),
)
