/*
 * Orientation filter values whose string value equals the constant name, except UNDEFINED, which
 * carries null.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class FilterOrientations(val value: String?) {

    SOUTH("SOUTH"),
    NORTH("NORTH"),
    SOUTH_EAST("SOUTH_EAST"),
    SOUTH_WEST("SOUTH_WEST"),
    NORTH_EAST("NORTH_EAST"),
    NORTH_WEST("NORTH_WEST"),
    EAST("EAST"),
    WEST("WEST"),
    UNDEFINED(null);

    companion object{
        /**
         * Unknown or differently cased names resolve to UNDEFINED.
         */
        fun from(name :String) = FilterOrientations.entries.firstOrNull {
            it.toString() == name
        } ?: UNDEFINED
    }
}
