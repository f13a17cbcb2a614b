/*
 * Shows an indeterminate Material 3 spinner in the centre of a box that fills all the space its
 * parent gives it.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LantevexLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The spinner's own align modifier overrides the box's TopStart default.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
