/*
 * Lists floor positions from basements up to FIFTEENTH, plus FROM_THE_FIFTEENTH, OTHER and
 * UNDEFINED; constants carry no numeric ids.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class FloorType {
    UNDEFINED,
    BASEMENT,
    LOWER_BASEMENT,
    GROUND_FLOOR,
    MEZZANINE,
    MAIN_FLOOR,
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH,
    SEVENTH,
    EIGHTH,
    NINETH,
    TENTH,
    ELEVENTH,
    TWELFTH,
    THIRTEENTH,
    FOURTEENTH,
    FIFTEENTH,
    FROM_THE_FIFTEENTH,
    OTHER
}
