/*
 * Provides a base view model that publishes a UI state (initial, success, or one of several
 * errors) as a StateFlow and one-shot side effects as a Flow. Work started through launch runs in
 * viewModelScope, and anything it throws goes to handleThrowable. handleThrowable turns API errors
 * into error states and rethrows other non-cancellation throwables. The emit helpers each start a
 * coroutine to publish their value, so the update happens after the call returns.
 */
package com.fenlelia.realestate.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

open class BaseViewModel<E, S, T> : ViewModel(), KoinComponent {

    private val tracker: TaggingPlanTracker by inject()
    private val logMessageTracker: LogMessageTracker by inject()
    /**
     * A rendezvous channel read through receiveAsFlow hands each side effect to only one
     * collector, and the effect is not replayed to later collectors.
     */
    private val _sideEffects = Channel<S>()

    val sideEffect = _sideEffects.receiveAsFlow()

    /**
     * Stays Initial until one of the emit helpers or handleThrowable replaces it.
     */
    protected val _state = MutableStateFlow<UiState<E, T>>(UiState.Initial)
    val state: StateFlow<UiState<E, T>> = _state.asStateFlow()


    @Suppress("TooGenericExceptionCaught")
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        // The catch covers only what block throws. handleThrowable then runs inside the same
        // coroutine, so anything it rethrows escapes from viewModelScope.
        viewModelScope.launch {
            try {
                block()
            } catch (t: Throwable) {
                handleThrowable(t)
            }
        }
    }

    fun cancelJobs() {
        // Cancels the running children but leaves the scope active, so launch still works
        // afterwards.
        viewModelScope.coroutineContext.cancelChildren()
    }

    open suspend fun handleThrowable(throwable: Throwable) {
        // Branch order matters: the two specific ApiError subtypes must come before the ApiError
        // catch-all, or they would map to GenericError.
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> {
                _state.emit(UiState.Error.NetworkError)
            }

            is ApiError.ClientError4XX.UnauthorizedError -> {
                tracker.sessionEnded()
                _state.emit(UiState.Error.UnauthorizedError)
            }

            is ApiError -> {
                _state.emit(UiState.Error.GenericError)
            }

            else -> {
                // Any non-API throwable other than cancellation is wrapped and rethrown, which
                // crashes the coroutine. Cancellation is only logged.
                if (throwable !is CancellationException) {
                    throw UnexpectedError(
                        "Crashing because unhandled ${throwable.javaClass.simpleName} is not allowed at " +
                                this.javaClass.simpleName, throwable
                    )
                } else {
                    logMessageTracker.trackDebugMessage("JobCancellationException at: ${this.javaClass}")
                }
            }
        }
        // Reached only by branches that did not rethrow.
        Timber.w(throwable, "Unhandled exception in ${this.javaClass.name} has been automatically handled")
    }

    protected fun emitInitial() {
        viewModelScope.launch {
            _state.emit(UiState.Initial)
        }
    }

    @JvmName("emitSuccess")
    fun emitSuccess(state: T) {
        viewModelScope.launch {
            _state.emit(UiState.Success(state))
        }
    }

    @JvmName("emitError")
    fun emitError(error: E) {
        viewModelScope.launch {
            _state.emit(UiState.Error.CustomError(error))
        }
    }

    @JvmName("emitSideEffect")
    fun emitSideEffect(sideEffect: S) {
        viewModelScope.launch {
            // Falls back to a suspending send when nobody is currently receiving
            _sideEffects.trySend(sideEffect).onFailure { _sideEffects.send(sideEffect) }
        }
    }

    // -- Helpers -----------------------------------------------------------------------------------------------------

    protected inline fun <reified R : T> currentSuccessStateOf(): R? {
        // Returns data only when the state is Success and its data is an R. Initial, any Error, or
        // other success data gives null.
        return when (val state = _state.value) {
            is UiState.Success -> if (state.data is R) state.data else null
            else -> null
        }
    }

    sealed class UiState<out E, out T> {
        data class Success<out T>(val data: T) : UiState<Nothing, T>()
        sealed class Error<out E> : UiState<E, Nothing>() {
            object NetworkError : Error<Nothing>()
            object UnauthorizedError : Error<Nothing>()
            object GenericError : Error<Nothing>()
            data class CustomError<out E>(val error: E) : Error<E>()
        }

        data object Initial : UiState<Nothing, Nothing>()

        /**
         * Returns null for Initial and every Error state.
         */
        fun dataOrNull(): T? = (this as? Success)?.data
    }
}
