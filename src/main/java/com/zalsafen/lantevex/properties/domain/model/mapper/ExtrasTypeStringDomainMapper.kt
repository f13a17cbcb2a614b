/*
 * Splits a comma-separated string into ExtrasType values through ExtrasType.fromName. Null or
 * whitespace-only input returns an empty list, and pieces are passed untrimmed.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType

class ExtrasTypeStringDomainMapper {

    fun map(
        extras: String?
    ): List<ExtrasType> {
        if (extras == null || extras.isBlank()) {
            return emptyList()
        }

        return extras.split(",")
            .map { extraName ->
                toExtrasType(extraName)
            }
    }

    private fun toExtrasType(extraName: String): ExtrasType {
        return ExtrasType.fromName(extraName)
    }
}
