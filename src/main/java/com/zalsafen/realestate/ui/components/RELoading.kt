/*
 * Shows a circular progress indicator centered in a box that fills all available space, tinted by
 * the color that the given LoadingColor resolves to.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun RELoading(
    modifier: Modifier = Modifier,
    color: LoadingColor = LoadingDefaults.color()
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = color.color())
    }
}
