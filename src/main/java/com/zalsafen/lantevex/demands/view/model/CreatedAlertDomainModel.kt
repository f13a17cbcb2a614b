/*
 * Pairs a FilterDomainModel with a total property count.
 */
package com.zalsafen.lantevex.demands.view.model

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class CreatedAlertDomainModel(
    val filter: FilterDomainModel,
    val totalProperties: Int
) {
    /**
     * The empty companion lets callers declare extension functions on the type.
     */
    companion object
}
