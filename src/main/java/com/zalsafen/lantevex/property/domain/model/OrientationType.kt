/*
 * Compass directions, including diagonals, with UNDEFINED as the unset default.
 */
package com.zalsafen.lantevex.property.domain.model

enum class OrientationType {
    UNDEFINED,
    NORTH,
    NORTH_WEST,
    NORTH_EAST,
    SOUTH,
    SOUTH_EAST,
    SOUTH_WEST,
    EAST,
    WEST;
}
