/*
 * Lists compass orientations for filtering, where each string value equals its constant name. from
 * matches the exact, case-sensitive name, so "south" returns null.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class FilterOrientations(val value: String) {
    SOUTH("SOUTH"),
    NORTH("NORTH"),
    SOUTH_EAST("SOUTH_EAST"),
    SOUTH_WEST("SOUTH_WEST"),
    NORTH_EAST("NORTH_EAST"),
    NORTH_WEST("NORTH_WEST"),
    EAST("EAST"),
    WEST("WEST");

    companion object {
        fun from(name: String): FilterOrientations? {
            entries.forEach {
                if (it.toString() == name) {
                    return it
                }
            }
            return null
        }
    }
}
