/*
 * Holds a composable lambda that emits nothing, for use as an empty slot.
 */
package com.fenlelia.lantevex.image.gallery.uicomponents

import androidx.compose.runtime.Composable

object ComposableSingletonsMediaGalleryComponentKt {
    internal val placeholder: @Composable (() -> Unit) = {  }
}
