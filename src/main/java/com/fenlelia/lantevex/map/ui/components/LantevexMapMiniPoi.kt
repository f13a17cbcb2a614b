/*
 * Draws the minipoi drawable at its intrinsic size with a null content description, so
 * accessibility services treat it as decorative.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun LantevexMapMiniPoi() {
    Image(
        painter = painterResource(R.drawable.minipoi),
        contentDescription = null,
    )
}
