/*
 * Maps integer category-subtype ids to enum constants. The ids have gaps, so lookup goes by value
 * rather than by ordinal.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class CategorySubtype(val value: Int) {

    UNDEFINED(0),
    FLAT(1),
    APARTMENT(2),
    HOUSE(3),
    SINGLE_FAMILY_SEMI_DETACHED(5),
    PENTHOUSE(6),
    DUPLEX(7),
    LOFT(8),
    RURAL_PROPERTY(9),
    INDUSTRIAL_LAND(13),
    LAND(14),
    INDUSTRIAL_BUILDING(16),
    GROUND_FLOOR(52),
    STUDIO(54),
    RESIDENTIAL_LAND(58),
    CONSTRUCTIBLE_LAND(59),
    NON_CONSTRUCTIBLE_LAND(60);

    val trackingName: String get() = name

    companion object {
        /**
         * Searches all constants in turn; an id with no match, such as 4, yields UNDEFINED.
         */
        fun from(id: Int): CategorySubtype =
            values().find { it.value == id } ?: UNDEFINED
    }
}
