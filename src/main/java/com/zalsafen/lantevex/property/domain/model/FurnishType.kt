/*
 * Furnishing state of a property; UNDEFINED is the unset default.
 */
package com.zalsafen.lantevex.property.domain.model

enum class FurnishType {
    UNDEFINED,
    FURNISHED,
    NON_FURNISHED;
}
