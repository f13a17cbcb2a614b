/*
 * Holds property items plus a nullable pagination token; matchCount is the list size, outside
 * data-class equality.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

data class DemandsMatchingDomainModel(
    val properties: List<PropertyItemDomainModel>,
    val paginationToken: String?
) {
    val matchCount: Int = properties.size
}
