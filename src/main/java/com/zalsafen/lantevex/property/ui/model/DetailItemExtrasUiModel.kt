/*
 * A detail list item holding the extra features shown as chips.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel

data class DetailItemExtrasUiModel(
    val features: List<ExtraFeatureUiModel.ChipModel>
) : DetailItemViewModel()
