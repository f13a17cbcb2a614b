/*
 * Turns the selected domain custom ad options into a list of contract codes.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions

class ContractsDomainDtoMapper {

    fun map(customAdOptions: List<FilterCustomAdOptions>): List<String>? {
        // Only HAS_QUALITY_SEAL is checked; other options or an empty list give null, not an empty
        // list.
        return if (customAdOptions.contains(FilterCustomAdOptions.HAS_QUALITY_SEAL)) {
            listOf("SEAL_OF_QUALITY")
        } else {
            null
        }
    }
}
