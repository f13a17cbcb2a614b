/*
 * Holds a private preview that renders FlexibleFiltersPropertiesSeparator with a fixed,
 * comma-separated filter text.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.runtime.Composable

/** Preview to illustrate FlexibleFiltersPropertiesSeparator. */
@Composable
private fun FlexibleFiltersPropertiesSeparatorPreview() {
    FlexibleFiltersPropertiesSeparator(
        filterText = "Sur, Sureste, Suroeste, Norte, Noreste",
    )
}
