/*
 * Shows an agency logo, loaded asynchronously from the given URL, inside a clickable Surface with
 * 8dp rounded corners and a 1dp outline, and passes taps to onClick.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexAgencyLogo(
    agencyLogoUrl: String,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, RETheme.colors.colorOnSurfaceDim5),
    ) {
        // The image fills the Surface and is cropped to fit it, and with a null contentDescription
        // it gets no accessibility label.
        AsyncImage(
            model = agencyLogoUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
