/*
 * Exposes one composable lambda that calls ValuationUseCaseComponent with a title, a description
 * and a drawable resource id for the agency logo, taken from the R class imported from the
 * lantevex components package.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.propertyvaluation.ui.components.R

internal val valuationUseCasePreview: @Composable (() -> Unit)
    get() = {
        ValuationUseCaseComponent(
            agencyLogoImage = R.drawable.no_logo_placeholder,
            title = "Title example",
            description = "Body example"
        )
    }
