/*
 * Ranks location levels by id, from COUNTRY at 0 to NEIGHBORHOODS at 8.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class LocationLevel(val id: Int) {
    COUNTRY(0),
    COMMUNITY(1),
    PROVINCE(2),
    ZONE(3),
    REGION(4),
    MUNICIPALITY(5),
    TOWN(6),
    DISTRICT(7),
    NEIGHBORHOODS(8);

    /**
     * Looks up id plus one, so TOWN(6) gives DISTRICT(7), while NEIGHBORHOODS(8) finds nothing at
     * 9 and returns itself.
     */
    fun nextOrSameLevel(): LocationLevel = from(id.inc()) ?: this

    companion object {
        fun from(id: Int?): LocationLevel? =
            values().firstOrNull { LocationLevel -> LocationLevel.id == id }
    }
}
