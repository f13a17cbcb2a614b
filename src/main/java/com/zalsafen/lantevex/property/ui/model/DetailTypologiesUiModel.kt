/*
 * Maps each category type to the list of typology groups shown under it.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.base.domain.enums.CategoryType

data class DetailTypologiesUiModel(
    val typologiesMap: Map<CategoryType, List<DetailTypologyGroupUiModel>>
)
