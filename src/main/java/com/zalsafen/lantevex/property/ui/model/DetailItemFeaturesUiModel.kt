/*
 * A detail list item that wraps one features model, of either shape.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel

data class DetailItemFeaturesUiModel(
    val features: FeaturesUiModel
) : DetailItemViewModel()
