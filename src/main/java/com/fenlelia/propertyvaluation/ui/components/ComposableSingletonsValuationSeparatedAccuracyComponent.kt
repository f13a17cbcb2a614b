/*
 * Exposes one composable lambda that calls ValuationSeparatedAccuracyComponent with an accuracy
 * percentage string and a separation text.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable

internal val valuationSeparatedAccuracyPreview: @Composable (() -> Unit)
    get() = {
        ValuationSeparatedAccuracyComponent(
            accuracyPercentage = "89%",
            separationtText = "Separation"
        )
    }
