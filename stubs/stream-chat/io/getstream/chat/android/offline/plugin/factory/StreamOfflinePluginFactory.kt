// Stand-in for Stream Chat's offline module (io.getstream:stream-chat-android-offline), which no registry serves:
// nothing is stored on disk; the client's state lives in memory.
package io.getstream.chat.android.offline.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.plugin.factory.PluginFactory

class StreamOfflinePluginFactory(private val appContext: Context) : PluginFactory
