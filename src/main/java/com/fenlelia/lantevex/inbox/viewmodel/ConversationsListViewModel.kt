/*
 * Backs a conversation list screen with a state flow of list states and a channel of one-shot side
 * effects. On creation it checks login, initializes the Stream client and, if a channel query is
 * returned, observes that query's channels and turns each emission into Success or Empty. Delete,
 * block and unblock run their use cases and report the outcome only as side effects, leaving the
 * list state untouched.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlelia.lantevex.inbox.domain.usecase.BlockUserUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.DeleteConversationUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.UnblockUserUseCase
import com.fenlelia.lantevex.inbox.extensions.getOtherMember
import com.fenlelia.lantevex.inbox.viewmodel.initializers.StreamClientInitializer
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.state.extensions.queryChannelsAsState

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class ConversationsListViewModel(
    private val streamClientInitializer: StreamClientInitializer,
    private val blockUserUseCase: BlockUserUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
) : ViewModel() {

    /**
     * Starts as Initial until the launched initialization sets NoUser, Error, Success or Empty.
     */
    private val _uiState: MutableStateFlow<ChannelListUiState> =
        MutableStateFlow(ChannelListUiState.Initial)
    val uiState: StateFlow<ChannelListUiState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the effect. Because it is read
     * through receiveAsFlow, each effect reaches only one collector.
     */
    private var _sideEffects = Channel<ChatSideEffect>()
    val sideEffect: Flow<ChatSideEffect> = _sideEffects.receiveAsFlow()

    init {
        initializeConversationList()
    }

    /**
     * Any failure stops here. A logged-out user or a Query.Error gives NoUser, and a Left from
     * client initialization gives Error. Each call launches a new coroutine and returns its Job.
     */
    fun initializeConversationList() = viewModelScope.launch {
        val userIsLogged = isUserLoggedUseCase.userIsLogged()
        if (!userIsLogged) {
            _uiState.value = ChannelListUiState.NoUser
            return@launch
        }
        streamClientInitializer.initialize().fold(
            ifLeft = {
                _uiState.value = ChannelListUiState.Error
            },
            ifRight = {
                when (val query = it.query) {
                    Query.Error -> {
                        _uiState.value = ChannelListUiState.NoUser
                    }

                    is Query.Request -> {
                        initializeChannelsList(
                            chatClient = it.chatClient,
                            query = query.queryChannelsRequest,
                        )
                    }
                }
            },
        )
    }

    private fun initializeChannelsList(
        chatClient: ChatClient,
        query: QueryChannelsRequest,
    ) {
        // The user is read once and reused by every later emission to decide which channels count
        // as conversations.
        val currentUser = chatClient.getCurrentUser()
        if (currentUser == null) {
            _uiState.value = ChannelListUiState.NoUser
            return
        }
        // The query state is tied to viewModelScope, so it and the collector below stop when the
        // ViewModel is cleared.
        val queryState = chatClient.queryChannelsAsState(
            request = query,
            scope = viewModelScope,
        )
        viewModelScope.launch {
            // filterNotNull skips emissions until a query state exists. flatMapLatest then follows
            // only the newest state's channels flow.
            queryState.filterNotNull()
                .flatMapLatest {
                    it.channels
                }
                .collectLatest {
                    // Only channels that have another member besides the current user are shown
                    val conversations = it?.filter {
                        it.getOtherMember(currentUser) != null
                    }
                    // Both a null list and a fully filtered one become Empty. For example, three
                    // channels where two hold only the current user give Success with one channel.
                    _uiState.value = if (!conversations.isNullOrEmpty()) {
                        ChannelListUiState.Success(
                            channels = conversations,
                            currentUser = currentUser,
                        )
                    } else {
                        ChannelListUiState.Empty
                    }
                }
        }
    }

    fun deleteConversationList(conversationIdList: List<String>) = viewModelScope.launch {
        deleteConversationUseCase
            .execute(conversationIdList)
            .fold(
                ifRight = {
                    emitSideEffect(ChatSideEffect.DeleteConversationSuccess)
                },
                ifLeft = {
                    emitSideEffect(ChatSideEffect.DeleteConversationError)
                },
            )
    }

    /**
     * Delegates to the list variant with a one-element list, which launches its own coroutine, so
     * the effect is emitted from a nested launch.
     */
    fun deleteConversation(conversationId: String) = viewModelScope.launch {
        deleteConversationList(
            listOf(conversationId)
        )
    }

    fun blockUser(userId: String) = viewModelScope.launch {
        blockUserUseCase.execute(userId).fold(ifRight = {
            emitSideEffect(ChatSideEffect.BlockConversationSuccess)
        }, ifLeft = {
            emitSideEffect(ChatSideEffect.BlockConversationError)
        })
    }

    /**
     * Unlike block and delete, this sends directly, so this coroutine stays suspended until a
     * collector receives the effect.
     */
    fun unblockUser(userToUnblockId: String) = viewModelScope.launch {
        unblockUserUseCase.execute(userToUnblockId)
            .fold(ifRight = {
                _sideEffects.send(ChatSideEffect.UnblockConversationSuccess)
            }, ifLeft = {
                _sideEffects.send(ChatSideEffect.UnblockConversationError)
            })
    }


    /**
     * Each effect is sent from its own coroutine, which waits for a collector, so callers never
     * suspend.
     */
    private fun emitSideEffect(sideEffect: ChatSideEffect) {
        viewModelScope.launch {
            _sideEffects.send(sideEffect)
        }

    }
}
