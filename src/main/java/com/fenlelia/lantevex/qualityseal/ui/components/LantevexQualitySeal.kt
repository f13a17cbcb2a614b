/*
 * Draws a tappable quality-seal banner: a 64dp logo, a text column and a trailing arrow in one
 * full-width row, themed by RETheme. The caller controls the first text line: while
 * isInitialLoading is true a placeholder string replaces agencyName, and the title line below it
 * shows in both states. A tap anywhere on the row calls onClick. The component keeps no state of
 * its own.
 */
package com.fenlelia.lantevex.qualityseal.ui.components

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexQualitySeal(
    agencyName: String,
    isInitialLoading: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Wrapping in RETheme here means callers need not supply the theme, and the RETheme.typography
    // reads below resolve inside it.
    RETheme {
        // Padding comes before clickable, so the 12dp start, top and end insets lie outside the
        // tap area; there is no bottom inset.
        Row(
            modifier = modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            QualitySealLogo(
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(64.dp)
            )
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the first line switches; agencyName is ignored while loading, so an empty
                // name is never shown during loading.
                if (isInitialLoading) {
                    Text(
                        text = stringResource(id = R.string.quality_seal_placeholder),
                        style = RETheme.typography.small,
                    )
                } else {
                    Text(
                        text = agencyName,
                        style = RETheme.typography.small
                    )
                }
                Text(
                    text = stringResource(id = R.string.quality_seal_title),
                    style = RETheme.typography.link2
                )
            }
            // The weighted spacer takes all leftover width, pushing the arrow to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // The arrow is centred vertically while the logo and text stay top-aligned; a null
            // contentDescription leaves it unannounced to accessibility services.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null
            )
        }
    }
}

@Preview(showSystemUi = false)
@Composable
fun QualitySealPreview() {
    // Previews the loaded state with a no-op click handler.
    LantevexQualitySeal(agencyName = "Test Agency", isInitialLoading = false) {
    }
}
