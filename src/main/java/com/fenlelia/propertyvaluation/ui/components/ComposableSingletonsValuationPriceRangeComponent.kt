/*
 * Exposes two composable lambdas. One calls ValuationPriceRangeComponent with minimum and maximum
 * prices, per-square-metre prices and bar labels. The other calls ColumnPrice alone.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable

internal val valuationPriceRangePreview: @Composable (() -> Unit)
    get() = {
        ValuationPriceRangeComponent(
            minPrice = "617.230 €",
            maxPrice = "817.650 €",
            meterMinPrice = "3.744 €/m²",
            meterMaxPrice = "4.144 €/m²",
            leftBarText = "MINIMUM",
            rightBarText = "MAXIMUM",
        )
    }

/**
 * Uses the same minimum figures as the range lambda above, already formatted as strings.
 */
internal val columnPricePreview: @Composable (() -> Unit)
    get() = {
        ColumnPrice(
            displayText = "MINIMUM",
            price = "617.230 €",
            meterPrice = "3.744 €/m²",
        )
    }
