/*
 * Builds the item-content lambda for a lazy list of valuation results, passing each model's fields
 * and the localised labels on to ValuationFullEstimateComponent.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.propertyvaluation.ui.components.ValuationFullEstimateComponent
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.EstimatedValuationUiModel

fun ValuationResultItemContent(
    items: List<Any>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index] as EstimatedValuationUiModel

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
