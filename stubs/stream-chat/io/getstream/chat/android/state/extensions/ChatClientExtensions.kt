// Stand-in for Stream Chat's state module (io.getstream:stream-chat-android-state), which no registry serves: channel lists
// come from the client's in-memory state.
package io.getstream.chat.android.state.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.state.plugin.state.querychannels.QueryChannelsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun ChatClient.queryChannelsAsState(
    request: QueryChannelsRequest,
    scope: CoroutineScope,
): StateFlow<QueryChannelsState?> = MutableStateFlow(QueryChannelsState(this, request, scope))
