/*
 * Maps integer extra ids, and their constant names, to extras, where several constants share one
 * id as synonyms (AIR_CONDITIONING and AIR_CONDITIONER both hold 1). Lookups by id therefore
 * resolve only to the earliest declared synonym, while lookups by name can reach any constant.
 * fromExtraIds builds on from to turn a space-separated id string into a de-duplicated list of
 * extras.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class ExtrasType(val value: Int) {
    UNDEFINED(0),
    AIR_CONDITIONING(1),
    AIR_CONDITIONER(1),
    CUPBOARDS(2),
    HEATING(3),
    PRIVATE_GARAGE(5),
    PARKING(5),
    CERAMIC_TILES(6),
    GARDEN(7),
    SATELLITE(8),
    PARQUET_FLOORING(9),
    TERRACE(10),
    BOX_ROOM(11),
    COMMUNITY_AREA(12),
    LIFT(13),
    ELEVATOR(13),
    CARPET(14),
    KITCHEN_BREAKFAST_ROOM(15),
    COURT(16),
    POOL(17),
    SWIMMING_POOL(17),
    BATHROOM_INCLUDED(18),
    FURNISHED(19),
    ELECTRICAL_APPLIANCES(21),
    HOME_APPLIANCES(21),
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
    PETS_ALLOWED(49),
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
    SURVEILLANCE_SYSTEM(85),
    VIDEO_VIGILANCE_24(85),
    PERSONAL_ACCESS_CODE(86),
    INDIVIDUAL_ALARM(87),
    ACCESS_24(88),
    TWENTY_FOUR_HOURS_ACCESS(88),
    FREE_PARKING(89),
    LOADING_UNLOADING_ZONE(90),
    LOADING_AREA(90),
    MOVING_SERVICE_WITH_FREE_VAN(91),
    FREE_INSIDE_TRANSPORT_EQUIPMENT(92),
    COMMUNITY_SWIMMING_POOL(94),
    YOUNG_WOMEN_ONLY(95),
    YOUNG_MEN_ONLY(96),
    NON_SMOKERS_ONLY(97),
    POWER_DOOR(98),
    AUTOMATIC_DOOR(98),
    PRIVATE_SURVEILLANCE(99),
    SMOKE_EMISSIONS(100),
    SMOKE_OUTLET(100),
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
    NOT_FURNISHED(130),
    FULLY_EQUIPPED_KITCHEN(131),
    KITCHEN(20),
    SEA_VIEWS(133);

    companion object {
        /**
         * Returns the first constant in declaration order whose value matches, so from(1) gives
         * AIR_CONDITIONING and never AIR_CONDITIONER; an unknown id such as 45 gives UNDEFINED.
         */
        fun from(id: Int): ExtrasType {
            values().forEach {
                if (it.value == id) {
                    return it
                }
            }
            return UNDEFINED
        }

        /**
         * Compares against the exact, case-sensitive constant name, so "AIR_CONDITIONER" resolves
         * to that synonym; anything else gives UNDEFINED.
         */
        fun fromName(name: String): ExtrasType {
            entries.forEach {
                if (it.toString() == name){
                    return it
                }
            }
            return UNDEFINED
        }

        /**
         * Splits on single spaces and parses each token with toInt, which throws
         * NumberFormatException on an empty or non-numeric token (for example from a double
         * space). For "1 45 1" the result is [AIR_CONDITIONING, UNDEFINED], with duplicates
         * dropped after mapping.
         */
        fun fromExtraIds(extras: String) = extras
            .split(" ")
            .map { id -> this.from(id.toInt()) }.distinct()

    }
}
