/*
 * Channel-list screen states. Only Success carries data, the channels plus the current user, while
 * NoUser, Empty and Error carry none.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

internal sealed class ChannelListUiState {
    data object Initial : ChannelListUiState()

    data object Empty : ChannelListUiState()

    data object Error : ChannelListUiState()

    data object NoUser : ChannelListUiState()

    data class Success(
        val channels: List<Channel> = emptyList(),
        val currentUser: User,
    ) : ChannelListUiState()
}
