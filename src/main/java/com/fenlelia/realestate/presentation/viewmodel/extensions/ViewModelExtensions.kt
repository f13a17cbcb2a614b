package com.fenlelia.realestate.presentation.viewmodel.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Method to collect UI states lifecycle aware.
 * This method is a snippet of the complex lifecycle collecting, so we can reuse it.
 *
 * @param lifecycleScope The scope for the coroutine job.
 * @param lifecycle The lifecycle to collect the flow with.
 * @param block Lambda expression for the collected value.
 */
@Deprecated(
    message = "This collector has is not suitable for the ViewModel. " +
            "This has moved to a LifecycleAwareFlow",
    replaceWith = ReplaceWith(""),
)
public fun <T> StateFlow<T>.handleState(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    block: (T) -> Unit,
) {
    lifecycleScope.launch {
        // Collection pauses below CREATED; on restart the StateFlow delivers its latest value
        // again.
        this@handleState.flowWithLifecycle(lifecycle = lifecycle, minActiveState = Lifecycle.State.CREATED)
            .collect { value -> block(value) }
    }
}

/**
 * Method to collect side effects lifecycle aware.
 * This method is a snippet of the complex lifecycle collecting, so we can reuse it.
 *
 * @param lifecycleScope The scope for the coroutine job.
 * @param lifecycleOwner The lifecycle owner whose lifecycle drives the collection.
 * @param block Lambda expression for the collected value.
 */
public fun <T> Flow<T>.handleSideEffect(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    block: (T) -> Unit,
) {
    lifecycleScope.launch {
        // Starts a fresh collection each time the lifecycle reaches CREATED and cancels it below
        // that state. This only happens at DESTROYED, so collection runs from creation until
        // destruction.
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
            // Values emitted while no collector is active are not delivered here unless the
            // upstream flow keeps them.
            this@handleSideEffect.collect { value -> block(value) }
        }
    }
}

/**
 * The same collection as [StateFlow.handleState], with the state flow as the first argument.
 */
@Suppress("DEPRECATION")
public fun <T> handleState(
    state: StateFlow<T>,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    block: (T) -> Unit,
) = state.handleState(lifecycleScope, lifecycle, block)

/**
 * The same collection as [Flow.handleSideEffect], with the side-effect flow as the first argument.
 */
public fun <T> handleSideEffect(
    sideEffect: Flow<T>,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    block: (T) -> Unit,
) = sideEffect.handleSideEffect(lifecycleScope, lifecycleOwner, block)
