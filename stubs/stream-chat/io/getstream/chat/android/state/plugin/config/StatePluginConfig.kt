// Stand-in for Stream Chat's state module (io.getstream:stream-chat-android-state), which no registry serves: channel lists
// come from the client's in-memory state.
package io.getstream.chat.android.state.plugin.config

data class StatePluginConfig(
    val backgroundSyncEnabled: Boolean = true,
    val userPresence: Boolean = true,
)
