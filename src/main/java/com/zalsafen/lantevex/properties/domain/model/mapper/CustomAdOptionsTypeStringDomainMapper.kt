/*
 * Splits a comma-separated option string into FilterCustomAdOptions values, one per piece, through
 * FilterCustomAdOptions.fromName.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions

class CustomAdOptionsTypeStringDomainMapper {

    fun map(
        customAdOptions: String?
    ): List<FilterCustomAdOptions> {
        // Null, empty or whitespace-only input gives an empty list.
        if (customAdOptions == null || customAdOptions.isBlank()) {
            return emptyList()
        }
        
        // Pieces reach fromName untrimmed.
        return customAdOptions.split(",")
            .map { opcionName ->
                toCustomAdOption(opcionName)
            }
    }

    private fun toCustomAdOption(optionName: String): FilterCustomAdOptions {
        return FilterCustomAdOptions.fromName(optionName)
    }
}
