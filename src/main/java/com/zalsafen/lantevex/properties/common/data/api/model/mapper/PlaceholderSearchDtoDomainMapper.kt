/*
 * Contract for mapping search placeholder DTOs to domain items. Callers who omit arguments get
 * page 1 and subsidies hidden.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearchDto
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel

interface PlaceholderSearchDtoDomainMapper {

    fun map(
        placeholdersSearchDto: List<PlaceholdersSearchDto>,
        page: Int? = 1,
        isSubsidiesVisible: Boolean = false
    ): List<SearchItemDomainModel>

    companion object
}
