package com.zalsafen.lantevex.image.gallery

import androidx.compose.runtime.Composable

/**
 * Object vals are built once and shared by every caller.
 */
internal object `ComposableSingletons$FullscreenGalleryActivityKt` {

	// Slot content that renders nothing.
	internal val `lambda$_510783330`: @Composable (Nothing) -> Unit = {}
}
