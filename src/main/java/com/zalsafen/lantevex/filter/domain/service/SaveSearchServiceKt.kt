/*
 * Defines search-type equality for deciding whether a new search repeats a history entry.
 * Locations are compared only by location codes, and Poi only by coordinates rounded to four
 * decimals. Every other type falls back to ==.
 */
@file:JvmName("SaveSearchServiceKt")

package com.zalsafen.lantevex.filter.domain.service

import com.zalsafen.lantevex.base.utils.extensions.round
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel

fun FilterSearchType.areEquals(other: FilterSearchType): Boolean {
    if (this is FilterSearchType.Locations) {
        return if (other is FilterSearchType.Locations) {
            this.locationCodes == other.locationCodes
        } else {
            false
        }
    }
    if (this is FilterSearchType.Poi) {
        return if (other is FilterSearchType.Poi) {
            this.coordinate.areEqualsRound4(other.coordinate)
        } else {
            false
        }
    }

    return this == other
}

private fun CoordinateDomainModel.areEqualsRound4(other: CoordinateDomainModel): Boolean {
    return this.latitude.value.isEqualRound4(other.latitude.value) &&
        this.longitude.value.isEqualRound4(other.longitude.value)
}

/**
 * Both values pass through round(4) before ==, so differences that disappear at four decimals
 * count as equal.
 */
private fun Double.isEqualRound4(other: Double): Boolean {
    return this.round(4) == other.round(4)
}
