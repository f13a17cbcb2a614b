/*
 * Shows the quality seal drawable as a single Image whose sizing and placement the caller
 * controls.
 */
package com.fenlelia.lantevex.qualityseal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun QualitySealLogo(
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    // contentScale has no default, so each caller chooses how the drawable fits its bounds.
    Image(
        painter = painterResource(id = R.drawable.ic_quality_seal),
        contentDescription = "Quality Seal Image",
        modifier = modifier,
        contentScale = contentScale,
    )
}
