// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

/**
 * This Builder sets only id, type, name, image and messages; the library's Builder covers every
 * field.
 */
data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val image: String = "",
    val members: List<Member> = emptyList(),
    val messages: List<Message> = emptyList(),
    val unreadCount: Int = 0,
    val extraData: Map<String, Any> = emptyMap(),
) {
    val cid: String
        get() = if (type.isEmpty() || id.isEmpty()) "" else "$type:$id"

    class Builder {
        private var channel = Channel()

        fun withId(id: String): Builder = apply { channel = channel.copy(id = id) }
        fun withType(type: String): Builder = apply { channel = channel.copy(type = type) }
        fun withName(name: String): Builder = apply { channel = channel.copy(name = name) }
        fun withImage(image: String): Builder = apply { channel = channel.copy(image = image) }
        fun withMessages(messages: List<Message>): Builder = apply { channel = channel.copy(messages = messages) }
        fun build(): Channel = channel
    }
}
