/*
 * Turns RentalDurationType values back into their value strings, either joined into one
 * comma-separated string or kept as a list.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

class RentalDurationDomainDataMapper {

    fun map(rentalDurationTypes: List<RentalDurationType>) =
        rentalDurationTypes.joinToString(",") { it.value }

    /**
     * An empty selection gives null rather than an empty list, while map returns an empty string
     * for the same input.
     */
    fun mapToList(rentalDurationTypes: List<RentalDurationType>) =
        if (rentalDurationTypes.isEmpty()) {
            null
        } else {
            rentalDurationTypes.map { it.value }
        }
}
