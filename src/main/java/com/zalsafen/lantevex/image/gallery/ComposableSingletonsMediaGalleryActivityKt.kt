package com.zalsafen.lantevex.image.gallery

import androidx.compose.runtime.Composable

/**
 * Takes Nothing, so no caller can ever actually invoke this lambda.
 */
internal object `ComposableSingletons$MediaGalleryActivityKt` {

	// Slot content that renders nothing.
	internal val `lambda$_1762578924`: @Composable (Nothing) -> Unit = {}
}
