/*
 * Converts a string media code into a MultimediaType, with seven known codes and UNKNOWN for the
 * rest.
 */
package com.fenlelia.lantevex.properties.data.mapper

import com.fenlelia.lantevex.properties.domain.model.MultimediaType

class MultimediaTypeDtoDomainMapper {

    fun mapMultimediaType(type: String): MultimediaType {
        // Codes are compared as exact strings, so "3" or "1 " map to UNKNOWN; null cannot arrive
        // because the parameter is non-nullable.
        return when (type) {
            "1" -> MultimediaType.MAIN_PHOTO
            "2" -> MultimediaType.PHOTO
            "5" -> MultimediaType.DESCRIPTION_PLANS
            "6" -> MultimediaType.VIDEO
            "12" -> MultimediaType.VIRTUAL_TOUR
            "13" -> MultimediaType.VIRTUAL_TOUR_FULLSCREEN
            "21" -> MultimediaType.ONLINE_VIDEO
            else -> MultimediaType.UNKNOWN
        }
    }
}
