// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState

/** The conversation, newest item at the bottom, each item drawn by itemContent. */
@Composable
fun MessageList(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    itemContent: @Composable (MessageListItemState) -> Unit,
) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding, reverseLayout = true) {
        items(viewModel.items.asReversed()) { item -> itemContent(item) }
    }
}
