/*
 * Loads the blocked users synchronously during construction into a StateFlow, and unblocks users
 * in viewModelScope, reporting each unblock outcome as a one-shot effect. Unblocking leaves
 * uiState unchanged, so only the effect flow reports it.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.fenlelia.lantevex.inbox.domain.usecase.UnblockUserUseCase
import com.fenlelia.lantevex.inbox.viewmodel.initializers.BlockedUserInitializer
import io.getstream.chat.android.models.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BlockedUsersViewModel(
    private val blockedUserInitializer: BlockedUserInitializer,
    private val unblockUserUseCase: UnblockUserUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<BlockedListUiState>(BlockedListUiState.Initial)

    val uiState: StateFlow<BlockedListUiState> = _uiState.asStateFlow()

    /**
     * This is a rendezvous channel: send suspends until a collector takes the effect, and
     * receiveAsFlow hands each effect to just one collector.
     */
    private var _sideEffects = Channel<BlockedUsersEffect>()

    val sideEffect: Flow<BlockedUsersEffect> = _sideEffects.receiveAsFlow()

    init {
        loadBlockedUsers()
    }

    fun loadBlockedUsers() {
        val result: Either<Error, BlockedUserInitializer.BlockedUserInitializerResult> =
            blockedUserInitializer.initialize()
        // A failed load shows Empty rather than an error state, and a successful load may still
        // carry an empty list.
        result
            .onLeft { _uiState.update { BlockedListUiState.Empty } }
            .onRight { result ->
                _uiState.update { BlockedListUiState.Success(result.users) }
            }
    }

    /**
     * The returned Job lets the caller wait for or cancel the request, including a send that is
     * still waiting for a collector.
     */
    fun unblockUser(user: User, ): Job = viewModelScope.launch {
        unblockUserUseCase.execute(user.id)
            .onRight { _sideEffects.send(BlockedUsersEffect.UnblockConversationSuccess) }
            .onLeft { _sideEffects.send(BlockedUsersEffect.UnblockConversationError) }
    }
}
