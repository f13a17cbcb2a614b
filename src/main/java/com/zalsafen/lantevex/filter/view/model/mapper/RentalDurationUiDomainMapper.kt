/*
 * Parses comma-separated text into RentalDurationType, producing one entry per token through from.
 * Empty text returns an empty list instead of a single empty token.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

class RentalDurationUiDomainMapper {
    fun map(rentalDurationTypes: String): List<RentalDurationType> {
        return if (rentalDurationTypes.isNotEmpty()) {
            rentalDurationTypes.split(",").map {
                RentalDurationType.from(it)
            }
        } else {
            emptyList()
        }
    }
}
