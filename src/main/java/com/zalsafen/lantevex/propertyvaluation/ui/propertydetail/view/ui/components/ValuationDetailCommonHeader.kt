/*
 * Composable header shared by the valuation detail steps. In one top-aligned column it shows the
 * step number and title, a separator, a title and a description from string resources, and then
 * the address box.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.propertyvaluation.ui.components.HeaderSeparation
import com.fenlelia.propertyvaluation.ui.components.PropertyValuationDetailHeaderItems
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationSteps
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens.AddressInfoBox

/**
 * stepTitleRes, titleRes and descriptionRes are string resource IDs, each resolved with
 * stringResource during composition.
 */
@Composable
fun ValuationDetailCommonHeader(
    valuationSteps: ValuationSteps,
    stepTitleRes: Int,
    titleRes: Int,
    descriptionRes: Int,
    fullAddressLine: String,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes only to the step header and the separator, not to the column
        // or the texts.
        PropertyValuationDetailHeaderItems(
            step = valuationSteps.getStepNumber(),
            headerTitle = stringResource(stepTitleRes),
            modifier = modifier
        )
        Spacer(8.dp)
        HeaderSeparation(modifier = modifier)
        Spacer(16.dp)
        // The title is indented only at the start, while the description below is padded on both
        // sides, so its lines wrap inside the margins.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(start = 16.dp),
            style = RETheme.typography.title3,
        )
        Spacer(4.dp)
        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            style = RETheme.typography.body,
        )
        Spacer(16.dp)
        AddressInfoBox(
            addressLine = fullAddressLine
        )
        // The trailing 16dp spacer leaves a gap before whatever the caller places below.
        Spacer(16.dp)
    }
}
