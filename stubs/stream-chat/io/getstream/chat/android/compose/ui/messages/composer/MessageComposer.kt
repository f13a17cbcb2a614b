// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.ui.messages.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/** The composer row: integrations, then the input, then the trailing content, all fed the composer state. */
@Composable
fun MessageComposer(
    viewModel: MessageComposerViewModel,
    modifier: Modifier = Modifier,
    integrations: @Composable RowScope.(MessageComposerState) -> Unit = {},
    input: @Composable RowScope.(MessageComposerState) -> Unit = {},
    trailingContent: @Composable (MessageComposerState) -> Unit = {},
) {
    val state by viewModel.messageComposerState.collectAsState()
    Column(modifier = modifier) {
        Row {
            integrations(state)
            input(state)
        }
        trailingContent(state)
    }
}
