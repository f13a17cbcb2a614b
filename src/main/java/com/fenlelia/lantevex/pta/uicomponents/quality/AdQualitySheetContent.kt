/*
 * Renders the ad-quality panel: a bold title row with a quality label, an instruction line, then
 * one row per tip. AdQualitySheetContent reads its label, quality level and tip list from a single
 * ui model. It picks colors from RETheme based on the quality level and on each tip's fulfilled
 * flag. It then hands each tip to AdviceItem, which draws an icon and text in a row. Neither
 * composable holds state, so the output changes only when the model passed in changes. The two
 * previews wrap these composables in LantevexThemePreview so that RETheme values resolve.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.models.AdQuality
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualitySheetContentUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityTip
import com.fenlelia.realestate.theme.RETheme

/**
 * Stateless; the caller owns the model and any outer padding, since this composable adds none of
 * its own.
 */
@Composable
fun AdQualitySheetContent(
    adQualitySheetContentUiModel: AdQualitySheetContentUiModel
) {
    // The background follows fillMaxWidth, so the theme background spans the full width available
    // to the panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.ad_quality_title),
                color = RETheme.colors.colorOnSurface,
                fontWeight = FontWeight.Bold,
                style = RETheme.typography.body
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The label text comes from the model rather than a string resource, so its wording
            // and the quality level can disagree if the caller builds them separately.
            Text(
                text = adQualitySheetContentUiModel.qualityLabel,
                color = when (adQualitySheetContentUiModel.quality) {
                    AdQuality.LOW ->
                        RETheme.colors.colorError
                    AdQuality.MEDIUM ->
                        RETheme.colors.colorAlert
                    AdQuality.HIGH ->
                        RETheme.colors.colorSuccess
                    AdQuality.EXCELLENT ->
                        RETheme.colors.colorSuccess
                },
                fontWeight = FontWeight.Bold,
                style = RETheme.typography.body
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.follow_tips_quality),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Tips appear in list order; an empty list draws no rows, but the instruction text and
        // both 12dp spacers still show.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            adQualitySheetContentUiModel.tips.forEach {
                AdviceItem(
                    text = it.description,
                    textColor = if (it.isFulfilled)
                        RETheme.colors.colorOverlay
                    else
                        RETheme.colors.colorOnSurface,
                    iconRes = it.icon,
                    iconTint = if (it.isFulfilled)
                        RETheme.colors.colorPrimary
                    else
                        RETheme.colors.colorOverlay
                )
            }
        }
    }
}

/**
 * Each row carries 16dp bottom padding, including the last, so the list ends with trailing space
 * below it.
 */
@Composable
fun AdviceItem(
    text: String,
    textColor: Color,
    iconRes: Int,
    iconTint: Color
) {
    Row(
        modifier = Modifier.padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tip text doubles as the icon's content description, so accessibility services
        // announce the same words. iconRes must name a drawable resource that painterResource can
        // load.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(18.dp),
            tint = iconTint
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text,
            color = textColor,
            style = RETheme.typography.small
        )
    }
}

/**
 * All three tips are fulfilled and the quality is EXCELLENT, so this preview only exercises the
 * success label color and the fulfilled-tip colors.
 */
@Preview(name = "Ad Quality Content - Default", showBackground = true)
@Composable
fun PreviewAdQualitySheetContent() {
    LantevexThemePreview {
        AdQualitySheetContent(
            adQualitySheetContentUiModel = AdQualitySheetContentUiModel(
                qualityLabel = stringResource(R.string.quality_excellent),
                quality = AdQuality.EXCELLENT,
                tips = listOf(
                    AdQualityTip(
                        description = stringResource(R.string.tip_title_complete),
                        icon = R.drawable.ic_check_fill,
                        isFulfilled = true
                    ),
                    AdQualityTip(
                        description = stringResource(R.string.tip_words_in_description),
                        icon = R.drawable.ic_check_fill,
                        isFulfilled = true
                    ),
                    AdQualityTip(
                        description = stringResource(R.string.tip_photos_up_to_6),
                        icon = R.drawable.ic_check_fill,
                        isFulfilled = true
                    )
                )
            )
        )
    }
}

/**
 * It passes the fulfilled-style colors directly, showing one row with onSurface text and a
 * primary-tinted icon.
 */
@Preview(name = "Advice Item - Filled", showBackground = true)
@Composable
fun PreviewAdviceItem() {
    LantevexThemePreview {
        AdviceItem(
            text = "You received 26 contacts",
            textColor = RETheme.colors.colorOnSurface,
            iconRes = R.drawable.ic_check_fill,
            iconTint = RETheme.colors.colorPrimary
        )
    }
}
