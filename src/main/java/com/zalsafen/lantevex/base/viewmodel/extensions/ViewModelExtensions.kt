package com.zalsafen.lantevex.base.viewmodel.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Subscribe a block of code to the values of this flow while the Android Lifecycle is at least STARTED.
 *
 * @param lifecycleScope The Lifecycle Scope to be lifecycle aware.
 * @param lifecycle A lifecycle object that indicates the current Android state lifecycle.
 * @param block A block to be executed when the flow is updated.
 */
fun <T> SharedFlow<T>.handleState(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    block: (T) -> Unit
) {
    lifecycleScope.launch {
        launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on the
            // next start, so values emitted while stopped arrive only if the shared flow replays
            // them.
            flowWithLifecycle(
                lifecycle = lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect {
                block(it)
            }
        }
    }
}

/**
 * Subscribe a block of code to the side effects of this flow while the Android Lifecycle is at least STARTED.
 *
 * @param lifecycleScope The Lifecycle Scope to be lifecycle aware.
 * @param lifecycleOwner The Lifecycle owner for notifying lifecycle changes.
 * @param block A block to be executed when the flow is updated.
 */
fun <T> Flow<T>.handleSideEffect(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    block: (T) -> Unit
) {
    lifecycleScope.launch {
        // The block is cancelled on stop and relaunched on start, so collection begins afresh each
        // time and a cold flow runs again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@handleSideEffect.collect {
                block(it)
            }
        }
    }
}
