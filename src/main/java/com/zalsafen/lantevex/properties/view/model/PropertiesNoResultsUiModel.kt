/*
 * Holds the chip list for the properties no-results state, with each chip typed by a
 * FilterOptionDomainModel.
 */
package com.zalsafen.lantevex.properties.view.model

import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel

data class PropertiesNoResultsUiModel(
    val chipList: List<ChipItemUiModel<FilterOptionDomainModel>>
)
