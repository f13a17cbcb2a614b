/*
 * Floor positions as plain constants with no ids or lookups, running from basements through
 * numbered floors up to OTHER.
 */
package com.zalsafen.lantevex.base.domain.enums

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
