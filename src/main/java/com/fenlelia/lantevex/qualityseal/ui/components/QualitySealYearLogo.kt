/*
 * Shows the year variant of the quality seal drawable as one Image, sized and placed by the
 * caller.
 */
package com.fenlelia.lantevex.qualityseal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun QualitySealYearLogo(
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    // The fixed content description is what accessibility services announce for this image.
    Image(
        painter = painterResource(id = R.drawable.ic_quality_seal_year),
        contentDescription = "Quality Seal Year Image",
        modifier = modifier,
        contentScale = contentScale,
    )
}
