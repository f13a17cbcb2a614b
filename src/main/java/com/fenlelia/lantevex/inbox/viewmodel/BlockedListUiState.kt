/*
 * Screen states for the blocked-users list: Initial until the first load, Empty when loading
 * fails, and Success carrying users.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import io.getstream.chat.android.models.User

internal sealed class BlockedListUiState {

    data object Initial : BlockedListUiState()

    data object Empty : BlockedListUiState()

    data class Success(
        val users: List<User> = emptyList(),
    ) : BlockedListUiState()

}
