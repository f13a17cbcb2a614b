/*
 * Splits a comma-separated orientation string and keeps, in input order, each part that
 * FilterOrientations.from recognises. Unlike floor types, blank input or no matches give an empty
 * list rather than a catch-all value.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsStringDomainMapper {

    fun map(orientations: String?): List<FilterOrientations> {
        if (orientations.isNullOrBlank()) return emptyList()
        val orientationsList: List<String> = orientations.split(",")

        val filterOrientations = mutableListOf<FilterOrientations>()
        orientationsList.map { extra ->
            val orientation = FilterOrientations.from(extra)
            if (orientation != null) {
                filterOrientations.add(orientation)
            }
        }
        return filterOrientations
    }
}
