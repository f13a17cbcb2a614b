/*
 * Drives a confirm-share prompt. It reads the conversation request from saved state and reports
 * the prompt as shown on first creation. Each of the three ways the user can leave the prompt is
 * sent to the close use case with its own action, and then becomes a Finished state that the UI
 * collects.
 */
package com.fenlelia.messaging.core.confirmshare.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageClosedEvent
import com.fenlelia.messaging.core.common.utils.getStateFlow
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageClosedUseCase
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageShownUseCase
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ConfirmShareMessageViewModel(
    handle: SavedStateHandle,
    conversationRequestKey: String,
    onConfirmShareMessageShownUseCase: OnConfirmShareMessageShownUseCase,
    private val onConfirmShareMessageClosedUseCase: OnConfirmShareMessageClosedUseCase,
) : ViewModel() {

    private val shownState = handle.getStateFlow(viewModelScope, "shown", false)
    /**
     * Construction fails if the key is missing or holds anything other than a ConversationRequest.
     */
    private val request = handle.get<Any>(conversationRequestKey) as ConversationRequest

    init {
        // The shown event is reported only once, also across recreations from saved state
        if (!shownState.value) {
            shownState.value = true
            onConfirmShareMessageShownUseCase.execute(request)
        }
    }

    /**
     * The prompt stays Showing until one of the three handlers completes. Finished.share is true
     * only after a share click.
     */
    sealed interface State {
        object Showing : State
        data class Finished(val share: Boolean) : State
    }

    /**
     * The state starts at Showing and is not written to the handle, so a recreated ViewModel shows
     * the prompt again.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Showing)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * The close event is reported before the state changes. If the use case throws, the coroutine
     * ends and the state stays Showing.
     */
    fun onShareClicked(): Job =
        viewModelScope.launch {
            onConfirmShareMessageClosedUseCase.execute(
                request,
                ConfirmShareMessageClosedEvent.Action.Accepted,
            )
            _state.value = State.Finished(true)
        }

    fun onDoNotShareClicked(): Job =
        viewModelScope.launch {
            onConfirmShareMessageClosedUseCase.execute(
                request,
                ConfirmShareMessageClosedEvent.Action.Cancelled,
            )
            _state.value = State.Finished(false)
        }

    /**
     * A dismissal counts as not sharing, but it is reported with its own action.
     */
    fun onDismissed(): Job =
        viewModelScope.launch {
            onConfirmShareMessageClosedUseCase.execute(
                request,
                ConfirmShareMessageClosedEvent.Action.Dismissed,
            )
            _state.value = State.Finished(false)
        }
}
