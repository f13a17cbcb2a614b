// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

/** What connecting a user answers: the connected user and the connection's id. */
data class ConnectionData(
    val user: User,
    val connectionId: String,
)
