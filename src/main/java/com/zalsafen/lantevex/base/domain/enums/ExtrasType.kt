/*
 * Property extras keyed by integer ids that leave gaps and are not in declaration order; for
 * example, KITCHEN with id 20 sits near the end. The companion turns an id, a constant name, or a
 * space-separated string of ids into constants, and unknown ids or names become UNDEFINED.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class ExtrasType(val value: Int) {
    UNDEFINED(0),
    AIR_CONDITIONING(1),
    CUPBOARDS(2),
    HEATING(3),
    PRIVATE_GARAGE(5),
    CERAMIC_TILES(6),
    GARDEN(7),
    SATELLITE(8),
    PARQUET_FLOORING(9),
    TERRACE(10),
    BOX_ROOM(11),
    COMMUNITY_AREA(12),
    LIFT(13),
    CARPET(14),
    KITCHEN_BREAKFAST_ROOM(15),
    COURT(16),
    SWIMMING_POOL(17),
    BATHROOM_INCLUDED(18),
    FURNISHED(19),
    ELECTRICAL_APPLIANCES(21),
    OVEN(22),
    WASHING_MACHINE(23),
    MICROWAVE(24),
    REFRIGERATOR(25),
    COMMUNITY_PARKING(26),
    DRYER(27),
    CONCIERGE_SERVICE(28),
    TV(29),
    VIDEO_DVD(30),
    HEAT_PUMP(31),
    BALCONY(32),
    JACUZZI(36),
    GYM(42),
    PETS_ARE_ALLOWED(49),
    INTERNET(52),
    CELLAR(56),
    SAUNA(62),
    GOLF(65),
    TENIS_COURT(70),
    ALARM(77),
    DOMOTIC(79),
    SOLAR_ENERGY(80),
    CAMERA_INTERCOM(81),
    SPORTS_AREA(82),
    CHILDREN_PLAY_AREA(83),
    SECURITY_DOOR(84),
    VIDEO_VIGILANCE_24(85),
    PERSONAL_ACCESS_CODE(86),
    INDIVIDUAL_ALARM(87),
    ACCESS_24(88),
    FREE_PARKING(89),
    LOADING_UNLOADING_ZONE(90),
    MOVING_SERVICE_WITH_FREE_VAN(91),
    FREE_INSIDE_TRANSPORT_EQUIPMENT(92),
    COMMUNITY_SWIMMING_POOL(94),
    YOUNG_WOMEN_ONLY(95),
    YOUNG_MEN_ONLY(96),
    NON_SMOKERS_ONLY(97),
    POWER_DOOR(98),
    PRIVATE_SURVEILLANCE(99),
    SMOKE_EMISSIONS(100),
    HOT_WATER(101),
    LAUNDRY(109),
    INTERNAL_LIFT(119),
    SEA_FRONT(120),
    VIEWS_TO_THE_MOUNTAIN(121),
    GUEST_BATH(122),
    GUEST_HOUSE(123),
    LAUNDRY_ROOM(124),
    PERSONNEL_ROOM(125),
    DESIGNER_FURNITURE(126),
    MOOD_MUSIC(127),
    COVERED_PORCH(128),
    HOME_THEATER(129),
    UNFURNISHED(130),
    FULLY_EQUIPPED_KITCHEN(131),
    KITCHEN(20),
    SEA_VIEWS(133);

    companion object {
        fun from(id: Int): ExtrasType {
            // Searches all constants linearly. For example, from(4) returns UNDEFINED because no
            // constant uses 4.
            return values().find { it.value == id } ?: UNDEFINED
        }

        fun fromName(name: String): ExtrasType {
            // Matches the constant name exactly and is case-sensitive, so "lift" gives UNDEFINED
            // while "LIFT" gives LIFT.
            return values().find { it.toString() == name } ?: UNDEFINED
        }

        /**
         * "13 17 13 4" gives [LIFT, SWIMMING_POOL, UNDEFINED], because distinct keeps the first
         * occurrence of each. An empty string or doubled spaces produce an empty token, and toInt
         * throws NumberFormatException on it.
         */
        fun fromExtraIds(extras: String): List<ExtrasType> {
            return extras
                .split(" ")
                .map { from(it.toInt()) }
                .distinct()
        }
    }
}
