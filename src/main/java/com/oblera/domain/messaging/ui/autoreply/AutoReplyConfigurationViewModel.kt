/*
 * Holds the editable auto-reply settings for one screen in a single state flow that the UI
 * observes. Construction starts a fetch of the stored configuration, which moves the status from
 * Progress to Loaded or to a fetch error. The four update methods then edit the in-memory copy one
 * field at a time and never persist anything. Only saveAutoReplyConfiguration sends the current
 * copy to the save use case and reports Completed or an error. Edits take effect only after a
 * successful load, because until then the configuration they copy is null.
 */
package com.oblera.domain.messaging.ui.autoreply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.domain.messaging.model.AutoReplyConfiguration
import com.oblera.domain.messaging.model.AutoReplyScheduleType
import com.oblera.domain.messaging.usecases.GetAutoReplyConfigurationUseCase
import com.oblera.domain.messaging.usecases.InvalidCustomRange
import com.oblera.domain.messaging.usecases.SaveAutoReplyConfigurationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AutoReplyConfigurationViewModel internal constructor(
    private val getAutoReplyConfigurationUseCase: GetAutoReplyConfigurationUseCase,
    private val saveAutoReplyConfigurationUseCase: SaveAutoReplyConfigurationUseCase
) : ViewModel() {
    /**
     * Snapshot emitted to the UI. State and autoReplyConfiguration start null, and the schedule
     * choices default to Immediate, then Custom.
     */
    data class ViewState(
        val state: State? = null,
        val autoReplyConfiguration: AutoReplyConfiguration? = null,
        val scheduleTypeList: List<AutoReplyScheduleType> = listOf(
            AutoReplyScheduleType.Immediate,
            AutoReplyScheduleType.Custom
        )
    )

    /**
     * Only this class writes to the mutable flow; observers get the read-only view below.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()
    init {
        loadAutoReplyConfiguration()
    }

    private fun loadAutoReplyConfiguration(){
        viewModelScope.launch {
            // Progress is set before the suspending call, so observers see a loading status while
            // the fetch runs.
            _viewState.update { it.copy(state = State.Progress) }
            getAutoReplyConfigurationUseCase.invoke().onSuccess { configuration ->
                _viewState.update {
                    it.copy(
                        state = State.Loaded,
                        autoReplyConfiguration = configuration
                    )
                }
            }.onFailure { throwable ->
                _viewState.update {
                    // On failure the previous configuration, which is null on the first load, is
                    // kept; only the status changes.
                    it.copy(
                        state = State.Error(AutoReplyError.FetchError(throwable))
                    )
                }
            }
        }
    }

    /**
     * Like the other update methods, this sets the status to Loaded, which replaces any shown
     * error or Completed status. The configuration stays null if nothing has loaded.
     */
    fun updateAutoReplyConfigurationEnabled(enabled: Boolean) {
        _viewState.update {
            it.copy(
                state = State.Loaded,
                autoReplyConfiguration = it.autoReplyConfiguration?.copy(enabled = enabled)
            )
        }
    }

    fun updateAutoReplyConfigurationMessage(message: String) {
        _viewState.update {
            it.copy(
                state = State.Loaded,
                autoReplyConfiguration = it.autoReplyConfiguration?.copy(message = message)
            )
        }
    }

    fun updateAutoReplyConfigurationScheduleType(scheduleType: AutoReplyScheduleType) {
        _viewState.update {
            it.copy(
                state = State.Loaded,
                autoReplyConfiguration = it.autoReplyConfiguration?.copy(scheduleType = scheduleType)
            )
        }
    }

    /**
     * A null range is stored unchecked; this class only maps the InvalidCustomRange failure that
     * comes back from saving.
     */
    fun updateAutoReplyConfigurationCustomScheduleRange(range: Int?) {
        _viewState.update {
            it.copy(
                state = State.Loaded,
                autoReplyConfiguration = it.autoReplyConfiguration?.copy(range = range)
            )
        }
    }

    fun saveAutoReplyConfiguration() {
        viewModelScope.launch {
            _viewState.update { it.copy(state = State.Progress) }
            // The configuration is read after Progress is set, from the latest state, so the saved
            // copy includes every update made before this call.
            val configuration = _viewState.value.autoReplyConfiguration ?: return@launch
            saveAutoReplyConfigurationUseCase.invoke(configuration).onSuccess {
                _viewState.update {
                    it.copy(
                        state = State.Completed,
                    )
                }
            }.onFailure { throwable ->
                _viewState.update {
                    // An InvalidCustomRange failure becomes the payload-free InvalidCustomRange
                    // error. Any other throwable is kept inside SubmissionError.
                    when (throwable) {
                        is InvalidCustomRange -> it.copy(
                            state = State.Error(AutoReplyError.InvalidCustomRange),
                        )

                        else -> it.copy(
                            state = State.Error(AutoReplyError.SubmissionError(throwable)),
                        )
                    }
                }
            }
        }
    }

    /**
     * Status of the screen; Error carries which of the three error kinds occurred.
     */
    sealed class State{
        object Progress : State()
        object Loaded: State()
        object Completed: State()
        data class Error(val autoReplyError: AutoReplyError): State()
    }

    sealed class AutoReplyError {
        data class  SubmissionError(val exception: Throwable) : AutoReplyError()
        data class FetchError(val exception: Throwable) : AutoReplyError()
        object InvalidCustomRange : AutoReplyError()
    }
}
