// Stand-in for Stream Chat's state module (io.getstream:stream-chat-android-state), which no registry serves: channel lists
// come from the client's in-memory state.
package io.getstream.chat.android.state.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.state.plugin.config.StatePluginConfig

class StreamStatePluginFactory(val config: StatePluginConfig, private val appContext: Context) : PluginFactory
