/*
 * Holds the error content that the public singletons object re-exports; because its parameter is
 * Nothing, no argument can ever be passed to it.
 */
package com.fenlelia.lantevex.search.presentation

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSearchActivityKt1 {
    // Error content that renders nothing.
    val errorContent: @Composable (errorState: Nothing) -> Unit = { errorState -> }
}
