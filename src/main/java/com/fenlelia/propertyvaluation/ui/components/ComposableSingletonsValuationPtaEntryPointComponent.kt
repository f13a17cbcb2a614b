/*
 * Exposes one composable lambda that calls ValuationPtaEntryPointComponent with a no-op click
 * handler, isForRent set to false, separate rent and sell titles, and a link text.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable

internal val valuationPtaEntryPointPreview: @Composable (() -> Unit)
    get() = {
        ValuationPtaEntryPointComponent(
            onEntryPointClicked = {},
            isForRent = false,
            entryPointTitleRent = "Entry point title rent",
            entryPointTitleSell = "Entry point title sell",
            entryPointLink = "Entry point link"
        )
    }
