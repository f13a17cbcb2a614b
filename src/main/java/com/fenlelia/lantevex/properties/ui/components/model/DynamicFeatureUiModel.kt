/*
 * Closed set of three feature values; ordinals follow declaration order.
 */
package com.fenlelia.lantevex.properties.ui.components.model

enum class DynamicFeatureUiModel {
    OCCUPIED,
    TEMPORARY_RENT,
    BARE_OWNERSHIP,
}
