/*
 * Shows the given content and hides it on its own: each time the shared visible flag becomes true,
 * a timer started on the lifecycle scope sets the flag back to false after the delay.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun REAutoDismiss(
    visible: MutableState<Boolean>,
    delayMillis: Long = DELAY_MILLIS,
    content: @Composable () -> Unit,
) {
    // Remembered so the pending job outlives recompositions and a later run of the effect can
    // still cancel it.
    var job: Job? by remember { mutableStateOf<Job?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = lifecycleOwner.lifecycleScope

    content()

    // Hide after the delay once shown; cancel the pending hide when hidden earlier
    LaunchedEffect(visible.value) {
        if (visible.value) {
            job = coroutineScope.launch {
                delay(delayMillis)
                visible.value = false
            }
        } else {
            // The timer runs on the lifecycle scope, not the effect's own scope, so restarting the
            // effect does not stop it and it must be cancelled here.
            job?.cancel()
        }
    }
}

/**
 * Default delay of 6000 ms.
 */
private const val DELAY_MILLIS = 6000L
