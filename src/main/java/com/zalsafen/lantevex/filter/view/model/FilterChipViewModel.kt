/*
 * Holds a display label together with the FilterOptionDomainModel it stands for.
 */
package com.zalsafen.lantevex.filter.view.model

import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel

data class FilterChipViewModel(
    val label: String,
    val domainModel: FilterOptionDomainModel
) {
    companion object
}
