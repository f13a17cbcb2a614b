/*
 * Publishes whether the app process is at least STARTED as a StateFlow, created on first read by
 * seeding it from the process lifecycle and then following its events.
 */
package com.fenlelia.messaging.core.rtm.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

val isAppInForegroundFlow: StateFlow<Boolean> by lazy {
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    val foregroundState = MutableStateFlow(
        lifecycle.currentState.isAtLeast(
            Lifecycle.State.STARTED,
        ),
    )
    // Uses each event's target state, so ON_STOP (target CREATED) gives false while ON_START or
    // ON_PAUSE (target STARTED) gives true.
    lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            foregroundState.value =
                event.targetState.isAtLeast(Lifecycle.State.STARTED)
        },
    )
    foregroundState.asStateFlow()
}
