package com.fenlelia.realestate.presentation.viewmodel.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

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
