/*
 * Supplies reusable composable lambdas for the mosaic gallery screen: an empty slot filler, and a
 * 24 dp share icon tinted with the theme's primary colour that has no content description, so
 * accessibility services treat it as decorative.
 */
package com.zalsafen.lantevex.image.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

/**
 * Object properties are initialised once, so every use shares the same lambda instances.
 */
internal object `ComposableSingletons$MosaicGalleryActivityKt` {

	// Slot content that renders nothing.
	internal val `lambda$559774767`: @Composable (Nothing) -> Unit = {}

	// Share icon tinted with the theme's primary colour.
	internal val `lambda$533547495`: @Composable () -> Unit = {
		Image(
			painter = painterResource(id = R.drawable.ic_share_android),
			contentDescription = null,
			modifier = Modifier.size(24.dp),
			colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary),
		)
	}
}
