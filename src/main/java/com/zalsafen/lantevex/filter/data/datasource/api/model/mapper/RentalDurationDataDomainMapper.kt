/*
 * Parses rental-duration values from the API, given as one comma-separated string or as a list,
 * into RentalDurationType values through RentalDurationType.from.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

class RentalDurationDataDomainMapper {

    fun map(rentalDurationValues: String?): List<RentalDurationType> =
        if (rentalDurationValues.isNullOrBlank()) {
            emptyList()
        } else {
            // Pieces are not trimmed, so "a, b" hands " b", leading space included, to from.
            rentalDurationValues
                .split(",")
                .map { RentalDurationType.from(it) }
        }

    fun map(rentalDurationValues: List<String>?): List<RentalDurationType> =
        rentalDurationValues
            ?.map { RentalDurationType.from(it) }
            .orEmpty()
}
