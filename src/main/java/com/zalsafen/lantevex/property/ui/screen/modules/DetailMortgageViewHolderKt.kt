/*
 * Lays out the mortgage block with no state of its own: a divider, a title, an information text
 * and a full-width outlined button, stacked top to bottom. The caller decides the outer padding
 * and what a click does. JvmName fixes the name of the JVM class that holds this top-level
 * function.
 */
@file:JvmName("DetailMortgageViewHolderKt")

package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.mortgage.R
import com.zalsafen.lantevex.property.R as PropertyR

/**
 * The caller's modifier only reaches the outer Column, and the click callback is passed to the
 * button unchanged.
 */
@Composable
fun DetailMortgageComponent(
    modifier: Modifier = Modifier,
    onCalculateMortgageButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 1dp divider comes first so the block is visually separated from the row above it.
        HorizontalDivider(
            thickness = 1.dp,
            color = RETheme.colors.colorOutlineHigh
        )

        Text(
            modifier = Modifier
                .padding(top = 24.dp),
            text = stringResource(id = R.string.property_mortgage_title),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title2,
        )

        // Both texts use a 24dp top gap, while the button uses 16dp.
        Text(
            modifier = Modifier
                .padding(top = 24.dp),
            text = stringResource(id = R.string.property_mortgage_information),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body1,
        )

        // The label reuses the title string from the mortgage module. The calculator icon comes
        // from the property module's resources, imported as PropertyR.
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            icon = PropertyR.drawable.ic_icons_bold_calculator,
            text = stringResource(id = R.string.property_mortgage_title),
            onClick = onCalculateMortgageButtonClick,
        )
    }
}
