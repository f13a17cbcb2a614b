/*
 * Exposes one composable lambda that calls ValuationFullEstimateComponent with preformatted euro
 * prices, per-square-metre prices and an accuracy percentage, all passed as strings. The CTA
 * description and both state labels are empty, and the bare Modifier is passed.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val valuationFullEstimatePreview: @Composable (() -> Unit)
    get() = {
        ValuationFullEstimateComponent(
            estimateTitle = "Precio estimado de venta",
            accuracyPercentage = "89%",
            minPrice = "617.230 €",
            maxPrice = "817.650 €",
            meterMinPrice = "3.744 €/m²",
            meterMaxPrice = "4.144 €/m²",
            ctaDescription = "",
            enableState = "",
            disableState = "",
            modifier = Modifier
        )
    }
