/*
 * Writes domain extras types out as their integer values, as comma-joined text, an integer list or
 * a list of decimal strings.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType

class ExtrasTypeDomainDataMapper {

    fun map(extras: List<ExtrasType>): String {
        val extrasId = extras.map { it.value }
        return extrasId.joinToString(",")
    }

    fun mapToList(extras: List<ExtrasType>): List<Int>? {
        // Both list forms return null for an empty input, while the joined form returns an empty
        // string.
        return if (extras.isEmpty()) {
            null
        } else extras.map { it.value }
    }

    fun mapToStringList(extras: List<ExtrasType>): List<String>? {
        return if (extras.isEmpty()) {
            null
        } else {
            // For example, values 4 and 7 become ["4", "7"].
            extras.map { it.value }.map { it.toString() }
        }
    }
}
