/*
 * Converts placeholder search DTOs into domain search items, keeping entry points and properties
 * and dropping every other placeholder type.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholderType
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearchDto
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.ValuationToolEntryPointDomainModel

class PlaceholderSearchDtoDomainInstantMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper
) : PlaceholderSearchDtoDomainMapper {

    override fun map(
        placeholdersSearchDto: List<PlaceholdersSearchDto>,
        page: Int?
    ): List<SearchItemDomainModel> {
        // mapNotNull keeps list order and drops entries mapped to null, so Property, unknown type,
        // EntryPoint yields two items; page is not used.
        return placeholdersSearchDto.mapNotNull {
            doMap(it)
        }
    }

    private fun doMap(placeholdersSearchDto: PlaceholdersSearchDto): SearchItemDomainModel? {
        return when (placeholdersSearchDto.type) {
            PlaceholderType.EntryPoint -> ValuationToolEntryPointDomainModel
            // A Property DTO must carry a non-null property, or the !! throws and the whole list
            // mapping fails.
            PlaceholderType.Property ->
                searcherPropertyDtoDomainMapper.map(
                    placeholdersSearchDto.property!!
                )
            else -> null
        }
    }
}
