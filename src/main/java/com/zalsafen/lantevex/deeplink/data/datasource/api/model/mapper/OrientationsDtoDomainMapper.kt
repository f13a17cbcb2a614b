package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

/**
 * Splits the comma-separated value and keeps only the pieces that FilterOrientations.from
 * recognises, silently dropping those for which it returns null. Null or blank input gives an
 * empty list.
 */
class OrientationsDtoDomainMapper {

    fun map(orientations: String?): List<FilterOrientations> {
        if (orientations.isNullOrBlank()) return emptyList()

        val orientationList = mutableListOf<FilterOrientations>()
        orientations.split(",").forEach { orientationString ->
            FilterOrientations.from(orientationString)?.let { orientationList.add(it) }
        }

        return orientationList
    }
}
