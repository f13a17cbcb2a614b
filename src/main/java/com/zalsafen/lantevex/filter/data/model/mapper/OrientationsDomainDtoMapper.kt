/*
 * Converts orientations to their value strings, with an empty list yielding null instead of an
 * empty list.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsDomainDtoMapper {

    fun map(orientations: List<FilterOrientations>): List<String>? =
        if (orientations.isNotEmpty())
            orientations
                .map { it.value }
        else null
}
