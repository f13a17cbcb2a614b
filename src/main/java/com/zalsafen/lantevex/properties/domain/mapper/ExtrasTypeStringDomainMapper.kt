/*
 * Converts a comma-separated extras string into ExtrasType values through ExtrasType.fromName, one
 * per token; a null or blank string gives an empty list.
 */
package com.zalsafen.lantevex.properties.domain.mapper

import com.zalsafen.lantevex.base.domain.enums.ExtrasType

class ExtrasTypeStringDomainMapper {

    fun map(extrasTypeString: String?): List<ExtrasType> {

        return when {
            extrasTypeString.isNullOrBlank() -> emptyList()
            else -> extrasTypeString.split(",")
                .map { toExtrasType(it) }
        }
    }

    private fun toExtrasType(extrasType: String): ExtrasType {
        return ExtrasType.fromName(extrasType)
    }
}
