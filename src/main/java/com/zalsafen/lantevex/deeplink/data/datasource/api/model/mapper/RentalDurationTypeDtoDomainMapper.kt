package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

/**
 * Splits the comma-separated value and maps every piece through RentalDurationType.from, returning
 * an empty list for null or blank input.
 */
class RentalDurationTypeDtoDomainMapper {

    fun map(rentalDurationType: String?): List<RentalDurationType> {
        if (rentalDurationType.isNullOrBlank()) return emptyList()

        return rentalDurationType
            .split(",")
            .map { RentalDurationType.from(it) }
    }
}
