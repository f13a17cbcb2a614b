/*
 * Writes domain orientations out as their string values, either comma-joined or as a list.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsDomainDataMapper {

    fun map(orientations: List<FilterOrientations>): String {
        return orientations.joinToString(",") { it.value }
    }

    fun mapToList(orientations: List<FilterOrientations>): List<String>? {
        // Returns null rather than an empty list when nothing is selected, while the joined form
        // gives an empty string.
        return if (orientations.isEmpty()) {
            null
        } else orientations.map { it.value }
    }
}
