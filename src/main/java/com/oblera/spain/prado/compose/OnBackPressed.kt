/*
 * Registers a back-press callback while this composable is in the composition, tied to the current
 * lifecycle owner.
 */
package com.oblera.spain.prado.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun OnBackPressed(onBackPressed: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The remembered callback reads this, so new lambdas take effect without re-registering.
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)
    val backCallback: OnBackPressedCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBackPressed.invoke()
            }
        }
    }
    // The !! throws when no dispatcher owner is provided.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    DisposableEffect(dispatcher, lifecycleOwner, backCallback) {
        dispatcher.addCallback(lifecycleOwner, backCallback)
        // Unregisters when the composable leaves or a key changes.
        onDispose { backCallback.remove() }
    }
}
