/*
 * Location levels ordered by id, from COUNTRY (0) to NEIGHBORHOODS (8).
 */
package com.zalsafen.lantevex.base.domain.enums

enum class LocationLevel(val id:Int){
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
     * Looks up id + 1, so DISTRICT yields NEIGHBORHOODS, while NEIGHBORHOODS finds no level 9 and
     * returns itself.
     */
    fun nextOrSameLevel() : LocationLevel {
        val level = from(id+1)
        return level?.let { level } ?: this
    }
    companion object {
        fun from(id :Int?): LocationLevel? = entries.firstOrNull { level ->
            id?.let { level.id == id } ?: false
        }
    }
}
