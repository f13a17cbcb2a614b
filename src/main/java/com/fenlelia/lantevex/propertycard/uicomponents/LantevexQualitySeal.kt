/*
 * Renders a full-width, tappable quality-seal banner made of a 64dp seal image, a text column and
 * a 24dp arrow pushed to the far edge. The caller chooses the first text line through isMicrosite
 * and agencyName, while the second line is fixed. Taps anywhere inside the row's tap area call
 * onClick.
 */
package com.fenlelia.lantevex.propertycard.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.lantevex.propertycard.ui.components.R

@Suppress("CompositionLocalMissing")
@Composable
fun LantevexQualitySeal(agencyName: String, isMicrosite: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    RETheme {
        // Padding is applied before clickable, so the 12dp start, top and end margins lie outside
        // the tap area; there is no bottom padding.
        Row(
            modifier = modifier
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                )
                .fillMaxWidth()
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_quality_seal),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Microsites get a fixed lead-in line, and agencyName is not shown at all.
                if (isMicrosite) {
                    Text(
                        text = "Agencia con nuestro",
                        style = RETheme.typography.small,
                    )
                } else {
                    Text(
                        text = agencyName,
                        style = RETheme.typography.small,
                    )
                }
                Text(
                    text = "Sello de Calidad Lantevex",
                    style = RETheme.typography.link2,
                )
            }
            // The weighted spacer absorbs all leftover width, so the arrow sits at the end and the
            // Center arrangement has no gap to distribute.
            Spacer(modifier = Modifier.weight(1f))
            // The arrow is centered vertically on its own, unlike the Top-aligned seal and text.
            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .size(24.dp),
            )
        }
    }
}

@Preview
@Composable
fun QualitySealPreview() {
    // Uses isMicrosite = false so the preview shows the agency name line.
    LantevexQualitySeal(
        agencyName = "Test Agency",
        isMicrosite = false,
        onClick = {},
    )
}
