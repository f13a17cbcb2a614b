/*
 * Runs block, unblock, delete and attachment-pick actions for a conversation and reports each
 * outcome as a one-off side effect. Each public method launches in viewModelScope and calls its
 * use case. A left result becomes ShowGenericError and a right one becomes that action's success
 * event, all sent through one channel.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.lantevex.inbox.domain.usecase.BlockUserUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.DeleteConversationUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.UnblockUserUseCase
import io.getstream.chat.android.models.Attachment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class ConversationViewModel(
    private val blockUserUseCase: BlockUserUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase
) : ViewModel() {

    /**
     * Default rendezvous channel: send suspends until a collector takes the event, so events wait
     * rather than being dropped while nobody collects.
     */
    private val _sideEffects = Channel<ConversationSideEffect>()
    /**
     * receiveAsFlow hands each event to only one collector, so two collectors would split the
     * events between them.
     */
    val sideEffect = _sideEffects.receiveAsFlow()

    fun blockUser(userToBlockId: String) = viewModelScope.launch {
        blockUserUseCase.execute(userToBlockId).fold(
            ifLeft = {
                _sideEffects.send(ConversationSideEffect.ShowGenericError)
            },
            ifRight = {
                _sideEffects.send(ConversationSideEffect.UserBlocked)
            }
        )
    }

    fun unblockUser(userToUnblockId: String) = viewModelScope.launch {
        unblockUserUseCase.execute(userToUnblockId).fold(
            ifLeft = {
                _sideEffects.send(ConversationSideEffect.ShowGenericError)
            },
            ifRight = {
                _sideEffects.send(ConversationSideEffect.UserUnblocked)
            }
        )
    }

    fun deleteConversation(channelId: String) = viewModelScope.launch {
        // The use case takes a list of ids, so this single id is wrapped in a one-element list.
        deleteConversationUseCase.execute(listOf(channelId)).fold(
            ifLeft = {
                _sideEffects.send(ConversationSideEffect.ShowGenericError)
            },
            ifRight = {
                _sideEffects.send(ConversationSideEffect.ConversationDeleted)
            }
        )
    }

    fun onAttachmentsSelected(attachments: List<Attachment>) = viewModelScope.launch {
        // Only image attachments are supported
        val filesUris = attachments.filter { it.type == "image" }
        // For example, [image, file, image] gives two images and true, while an empty pick gives
        // an empty list and false.
        val isNonSupportedAttachments = attachments.any { it.type != "image" }
        val sideEffect = ConversationSideEffect.AttachmentsFiltered(filesUris, isNonSupportedAttachments)
        _sideEffects.send(sideEffect)
    }
}
