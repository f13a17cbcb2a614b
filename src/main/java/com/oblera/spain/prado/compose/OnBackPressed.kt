package com.oblera.spain.prado.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun OnBackPressed(onBackPressed: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one callback across recompositions, enabled from creation so it takes back
    // presses at once.
    val backCallback: OnBackPressedCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed.invoke()
            }
        }
    }
    // Throws when no OnBackPressedDispatcherOwner is provided; binding to lifecycleOwner makes the
    // dispatcher drop the callback once that owner is destroyed.
    LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
}
