/*
 * Media kinds the mapper can produce, with UNKNOWN as its fallback.
 */
package com.fenlelia.lantevex.properties.domain.model

enum class MultimediaType {
    MAIN_PHOTO,
    PHOTO,
    DESCRIPTION_PLANS,
    VIDEO,
    VIRTUAL_TOUR,
    VIRTUAL_TOUR_FULLSCREEN,
    ONLINE_VIDEO,
    UNKNOWN
}
