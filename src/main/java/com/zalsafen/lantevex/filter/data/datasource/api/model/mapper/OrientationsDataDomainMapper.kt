/*
 * Reads orientation values, given as comma-separated text or a string list, into domain
 * orientations.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsDataDomainMapper {

    fun map(orientations: String?): List<FilterOrientations> {
        if (!orientations.isNullOrBlank()) {
            // mapNotNull drops every null result of FilterOrientations.from; null or blank input
            // returns an empty list, never a default entry.
            return orientations.split(",").mapNotNull { FilterOrientations.from(it) }
        }
        return emptyList()
    }

    fun map(orientations: List<String>?): List<FilterOrientations> {
        orientations?.let {
            return orientations.mapNotNull { FilterOrientations.from(it) }
        }
        return emptyList()
    }
}
