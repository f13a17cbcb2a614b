// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.chat.android.client.utils.message

import io.getstream.chat.android.models.Message

object MessageUtils {
    @JvmStatic
    fun isDeleted(message: Message): Boolean = message.deletedAt != null
}
