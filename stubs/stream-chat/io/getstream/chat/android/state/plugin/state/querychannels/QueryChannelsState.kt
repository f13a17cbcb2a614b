// Stand-in for Stream Chat's state module (io.getstream:stream-chat-android-state), which no registry serves: channel lists
// come from the client's in-memory state, which a query (watching the channels) first fills from the server where there is one.
package io.getstream.chat.android.state.plugin.state.querychannels

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class QueryChannelsState internal constructor(client: ChatClient, request: QueryChannelsRequest, scope: CoroutineScope) {
    /** The user's channels, a page of them as the request asks. */
    val channels: StateFlow<List<Channel>?> = client.channels
        .map<List<Channel>, List<Channel>?> { it.drop(request.offset).take(request.limit) }
        .stateIn(scope, SharingStarted.Eagerly, client.channels.value.drop(request.offset).take(request.limit))

    init {
        scope.launch(Dispatchers.IO) { client.fetchChannels() }
    }
}
