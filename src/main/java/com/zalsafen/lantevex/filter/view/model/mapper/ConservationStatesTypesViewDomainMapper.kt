/*
 * Parses a semicolon-separated string of numeric ids back into conservation states, reversing the
 * encoding built by ConservationStatesTypesDomainViewMapper.map.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault

class ConservationStatesTypesViewDomainMapper {

    fun map(conservationStatesTypes: String): List<ConservationStatesType> =
        if (conservationStatesTypes.isNotEmpty()) {
            conservationStatesTypes
                .split(";")
                .map { mapId(it) }
        } else {
            listOf()
        }

    private fun mapId(conservationStatesTypeId: String) = ConservationStatesType.from(conservationStatesTypeId.toIntOrDefault())
}
