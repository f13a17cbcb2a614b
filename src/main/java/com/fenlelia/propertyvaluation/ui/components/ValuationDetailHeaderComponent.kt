/*
 * Builds the header of a three-step property valuation flow in Compose. It provides a close bar, a
 * "Paso n/3" label with a row of progress bars, and a thin separator line. The three public
 * composables don't depend on each other. Callers place them and pass in the current step and the
 * close callback. The label and the bar count both come from TOTAL_STEPS, so changing it changes
 * both.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.lantevex.propertyvaluation.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * Shared by the step label and the progress bar count, so the two always agree.
 */
const val TOTAL_STEPS = 3

/**
 * Draws a 54dp-high bar with the close label and cross icon pushed to the end edge. Tapping
 * anywhere on the label-and-icon row calls onCloseClicked.
 */
@Composable
fun PropertyValuationDetailHeaderComponent(
    modifier: Modifier,
    onCloseClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(RETheme.colors.colorBackground)
            .height(54.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End,
    ) {
        Row(
            modifier = modifier.clickable {
                onCloseClicked()
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.header_close_button),
                fontSize = 14.sp,
            )
            Spacer(8.dp)
            // contentDescription is null, so the text next to the icon is what describes this
            // control.
            Icon(
                painter = painterResource(BaseUiR.drawable.icon_cross),
                contentDescription = null,
            )
        }
    }
}

/**
 * Shows "Paso step/3" beside headerTitle, then one bar per step. step is not range-checked: 0
 * leaves every bar unfilled, and 3 or more fills them all.
 */
@Composable
fun PropertyValuationDetailHeaderItems(
    step: Int,
    headerTitle: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Paso $step/$TOTAL_STEPS",
                fontWeight = FontWeight.Bold,
            )
            Spacer(4.dp)
            Text(
                text = headerTitle,
            )
        }
        Spacer(4.dp)
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            repeat(TOTAL_STEPS) {
                // Indices run from 0 to 2, and bar i is filled when i < step. For step = 2, bars 0
                // and 1 use the primary color and bar 2 uses the outline color.
                if (it < step) {
                    // weight(1f) gives each bar an equal share of the width left over after the
                    // spacers.
                    Row(
                        modifier = modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        DrawStepItem(modifier, true)
                    }
                } else {
                    Row(
                        modifier = modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        DrawStepItem(modifier, false)
                    }
                }
                // Added after every bar, including the last, so the row ends with an 8dp gap.
                Spacer(8.dp)
            }
        }
    }
}

/**
 * Draws a full-width 1dp line in the outline color below the header.
 */
@Composable
fun HeaderSeparation(modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Divider(
            thickness = 1.dp,
            color = RETheme.colors.colorOutline,
        )
    }
}

@Composable
private fun DrawStepItem(modifier: Modifier, selected: Boolean) {
    // An 8dp-thick divider clipped to 4dp corners draws as a rounded bar. selected chooses the
    // primary color over the outline color.
    Divider(
        modifier = modifier.clip(RoundedCornerShape(4.dp)),
        thickness = 8.dp,
        color = if (selected) RETheme.colors.colorPrimary else RETheme.colors.colorOutline,
    )
}

@Preview
@Composable
fun PropertyValuationDetailHeaderComponentPreview() {
    PropertyValuationDetailHeaderComponent(Modifier) {
    }
}
