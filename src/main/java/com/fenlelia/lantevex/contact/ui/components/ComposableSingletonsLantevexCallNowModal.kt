/*
 * Provides a composable that centers a fixed-size decorative illustration within the full
 * available width.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * fillMaxWidth together with Arrangement.Center keeps the image centered at any container width;
 * Alignment.Top only matters if the row is taller than the image.
 */
internal val callNowIllustrationLambda: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The size is fixed at 100 by 215 dp, and Image's default Fit scaling keeps the drawable's
        // aspect ratio inside those bounds.
        Image(
            painter = painterResource(R.drawable.illustration_want_to_be_called),
            contentDescription = null,
            modifier = Modifier
                .height(100.dp)
                .width(215.dp),
        )
    }
}
