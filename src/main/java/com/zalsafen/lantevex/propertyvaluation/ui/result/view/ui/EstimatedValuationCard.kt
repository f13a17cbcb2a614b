/*
 * Renders one estimate of the valuation result through the shared ValuationFullEstimateComponent.
 * It passes the item's title, accuracy, price range and per-m² range as they are, and takes the
 * maximum, minimum and accuracy-separator labels from the presentation module's string resources.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.propertyvaluation.ui.components.ValuationFullEstimateComponent
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.EstimatedValuationUiModel

/**
 * One valuation card of the result header: the estimate of the item with the screen's labels.
 */
@Composable
internal fun EstimatedValuationCard(item: EstimatedValuationUiModel) {
    // The labels are read with stringResource during composition, so they follow the current
    // locale and configuration.
    ValuationFullEstimateComponent(
        headerTitle = item.title,
        accuracy = item.accuracy,
        minPrice = item.minPrice,
        maxPrice = item.maxPrice,
        minM2 = item.minM2,
        maxM2 = item.maxM2,
        maximumText = stringResource(id = R.string.valuation_result_maximum),
        minimumText = stringResource(id = R.string.valuation_result_minimum),
        accuracySeparatorText = stringResource(id = R.string.valuation_result_separated_accuracy)
    )
}
