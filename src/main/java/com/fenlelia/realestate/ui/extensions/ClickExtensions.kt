/*
 * Drops repeated taps that come too soon. The returned lambda and the modifier each keep the last
 * tap's uptime in remembered state and compare every new tap against it.
 */
package com.fenlelia.realestate.ui.extensions

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

@Composable
fun debounced(
    onClick: () -> Unit,
    debounceTime: Long = 1000L
): () -> Unit {
    val lastTimeClicked = remember { mutableLongStateOf(0L) }

    return {
        val now = SystemClock.uptimeMillis()
        if (now - lastTimeClicked.longValue > debounceTime) {
            onClick()
        }
        // This runs on every tap, dropped ones too, so steady tapping keeps blocking. With 1000
        // ms, taps at 5000, 5600, 6500 and 7600 fire only at 5000 and 7600.
        lastTimeClicked.longValue = now
    }
}

fun Modifier.debouncedClickable(
    debounceTime: Long = 1000L,
    onClick: () -> Unit
): Modifier = composed {
    val state = remember { mutableLongStateOf(0L) }

    val debouncedAction = {
        val now = SystemClock.uptimeMillis()
        if (now - state.longValue > debounceTime) {
            onClick()
        }
        state.longValue = now
    }

    val clickAction = remember(debouncedAction) {
        {
            debouncedAction()
        }
    }

    clickable(onClick = clickAction)
}
