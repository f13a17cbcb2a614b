/*
 * Display data for one filter chip: its label, drawable icon, filter type and active flag.
 */
package com.zalsafen.lantevex.properties.view.ui.model

import androidx.annotation.DrawableRes
import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain

data class FilterChipUiModel(
    val label: String,
    @DrawableRes val icon: Int,
    val type: FilterChipTypeDomain,
    val isActive: Boolean
) {
    companion object
}
