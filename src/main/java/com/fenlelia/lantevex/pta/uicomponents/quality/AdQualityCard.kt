/*
 * Shows an ad's quality as a card built from one AdQualityUiModel: a header row with a title, a
 * quality label colored by level and an info icon, then a full-width progress bar, then a one-line
 * tip row that appears only when the model has tip text. The card holds no state and reads every
 * value from the model on each composition. A preview renders it with a low-quality sample inside
 * the preview theme.
 */
package com.fenlelia.lantevex.pta.uicomponents.quality

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.models.AdQuality
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller's modifier comes first in the chain, so its sizing and padding apply before the
 * card's own full width, 8dp top gap and surface background.
 */
@Composable
fun AdQualityCard(
    modifier: Modifier = Modifier,
    adQualityUiModel: AdQualityUiModel,
) {
    // A zero-size CutCornerShape gives square corners, and the 8dp top padding separates the card
    // from the content above it.
    Card(
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
        shape = CutCornerShape(0.dp),
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 8.dp, bottom = 0.dp, end = 0.dp)
            .background(RETheme.colors.colorSurface)
    ) {
        Column(
            modifier = Modifier.background(RETheme.colors.colorSurface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.ad_quality_title),
                    style = RETheme.typography.small,
                    color = RETheme.colors.colorOverlay,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The four levels map onto three colors. HIGH and EXCELLENT share the success
                // color, so only the label text tells those two apart.
                val qualityColor = when (adQualityUiModel.quality) {
                    AdQuality.LOW -> RETheme.colors.colorError
                    AdQuality.MEDIUM -> RETheme.colors.colorAlert
                    AdQuality.HIGH, AdQuality.EXCELLENT -> RETheme.colors.colorSuccess
                }
                Text(
                    text = adQualityUiModel.qualityLabel,
                    style = RETheme.typography.small,
                    color = qualityColor
                )
                // A weighted spacer takes all the width left in the Row, which pushes the icon to
                // the end edge whatever the label lengths are.
                Spacer(modifier = Modifier.weight(1f))
                // The icon reuses the title string as its accessibility description, so screen
                // readers announce it with the same words as the header.
                Icon(
                    painter = painterResource(id = R.drawable.info),
                    contentDescription = stringResource(id = R.string.ad_quality_title),
                    tint = RETheme.colors.colorPrimary
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Progress is read as a fraction of the track. For example, 0.3f fills about a third
            // of the bar's width inside the 16dp side padding.
            LinearProgressIndicator(
                progress = { adQualityUiModel.progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = RETheme.colors.colorPrimary,
                trackColor = RETheme.colors.colorOutline
            )

            // This 12dp gap below the bar is emitted even when the tip row is skipped.
            Spacer(modifier = Modifier.height(12.dp))
            // An empty tip drops the whole row, including the fixed advice label, so the card then
            // ends just below the bar.
            if (adQualityUiModel.tip.isNotEmpty()) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                ) {
                    // Both texts are capped at one line with an ellipsis, and the explicit 14sp
                    // overrides the size from the theme styles. Long tips are cut off rather than
                    // wrapped.
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = stringResource(id = R.string.advice_text),
                        style = RETheme.typography.smallSubhead,
                        fontSize = 14.sp,
                        color = RETheme.colors.colorOnSurface,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        modifier = Modifier.padding(start = 4.dp, end = 16.dp),
                        text = adQualityUiModel.tip,
                        style = RETheme.typography.small,
                        fontSize = 14.sp,
                        color = RETheme.colors.colorOnSurface,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Inside a Row this spacer has no width, so it only raises the Row's minimum
                    // height to 16dp.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * The sample uses LOW quality, so the label takes the error color and the bar is filled to 0.3.
 * The tip comes from a string resource, so the tip row shows whenever that resource is non-empty.
 */
@Preview
@Composable
fun PreviewAdQualityCard() {
    LantevexThemePreview {
        AdQualityCard(
            adQualityUiModel = AdQualityUiModel(
                quality = AdQuality.LOW,
                progress = 0.3f,
                qualityLabel = "Baja",
                tip = stringResource(id = R.string.ad_quality_short_desc_message_short_description)
            )
        )
    }
}
