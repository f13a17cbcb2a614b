/*
 * Shared ViewModel base that runs coroutine work, turns API failures into error UI states and
 * publishes success and one-shot side effects. The launch helper is the entry point. Its failures
 * go through handleThrowable, which maps each ApiError case to an Error state or throws
 * UnexpectedError for anything else. State is held in a StateFlow that starts at Initial, while
 * side effects travel through a channel so each one is consumed once.
 */
package com.zalsafen.lantevex.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * E is the payload type of CustomError, S the side-effect type and T the success data type.
 */
open class BaseViewModel<E : Any, S : Any, T : Any> : ViewModel(), KoinComponent {

    private val tracker: TaggingPlanTracker by inject()

    private val _sideEffects = Channel<S>()
    /**
     * receiveAsFlow hands each effect to a single collector, so multiple collectors split the
     * effects rather than each receiving all of them.
     */
    val sideEffect: Flow<S> = _sideEffects.receiveAsFlow()

    private val _state = MutableStateFlow<UiState<E, T>>(UiState.Initial)
    /**
     * New collectors immediately get the latest state. Because StateFlow ignores equal values,
     * emitting the same error object twice in a row notifies collectors only once.
     */
    val state: SharedFlow<UiState<E, T>> = _state.asSharedFlow()

    /**
     * Any throwable from block except cancellation goes to handleThrowable. Non-API failures are rethrown from there
     * as UnexpectedError.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (throwable: Throwable) {
                // Rethrowing keeps coroutine cancellation working instead of treating it as a
                // failure.
                if (throwable is CancellationException) throw throwable
                handleThrowable(throwable)
            }
        }
    }

    internal suspend fun handleThrowable(throwable: Throwable) {
        // Branches match top to bottom, so the general ApiError branch only receives cases the
        // earlier branches did not match.
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> {
                _state.emit(UiState.Error.NetworkError)
            }
            is ApiError.ClientError4XX.UnauthorizedError -> {
                // The tracker is told the session ended before the UnauthorizedError state is
                // emitted.
                tracker.sessionEnded()
                _state.emit(UiState.Error.UnauthorizedError)
            }
            is ApiError -> {
                _state.emit(UiState.Error.GenericError)
            }
            else -> {
                // Thrown inside the launched coroutine, this escapes to the scope's
                // uncaught-exception handling.
                throw UnexpectedError(
                    "Crashing because unhandled ${throwable::class.java.simpleName} " +
                        "is not allowed at ${this::class.java.simpleName}",
                    throwable,
                )
            }
        }

        // Reached only for the three handled cases, since the else branch throws.
        Timber.w(throwable, "Unhandled exception in ${this::class.java.name} has been automatically handled")
    }

    /**
     * Emission happens in a new coroutine, so this returns before the state actually changes.
     */
    protected fun emitSuccess(state: T) {
        viewModelScope.launch {
            _state.emit(UiState.Success(state))
        }
    }

    protected fun emitSideEffect(sideEffect: S) {
        viewModelScope.launch {
            // send on this rendezvous channel suspends until a collector receives the effect.
            _sideEffects.send(sideEffect)
        }
    }

    sealed class UiState<out E : Any, out T : Any> {

        object Initial : UiState<Nothing, Nothing>()

        sealed class Error<out E : Any> : UiState<E, Nothing>() {

            object NetworkError : Error<Nothing>()

            object UnauthorizedError : Error<Nothing>()

            object GenericError : Error<Nothing>()

            data class CustomError<E : Any> protected constructor(val error: E) : Error<E>()
        }

        data class Success<T : Any>(val data: T) : UiState<Nothing, T>()
    }
}
