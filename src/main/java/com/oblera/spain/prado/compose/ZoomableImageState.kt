package com.oblera.spain.prado.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberZoomableImageState(
    initialScale: Float = 1f,
    initialTranslationX: Float = 0f,
    initialTranslationY: Float = 0f
): ZoomableImageState = rememberSaveable(saver = ZoomableImageState.SAVER) {
    // Initial values apply only on first composition; state restored through SAVER takes over
    // afterwards.
    ZoomableImageState(initialScale, initialTranslationX, initialTranslationY)
}
