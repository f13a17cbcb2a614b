/*
 * Joins each rental duration's value with commas in list order; an empty list gives "".
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

class RentalDurationDomainUiMapper {

    fun map(rentalDurationTypes: List<RentalDurationType>): String {
        return rentalDurationTypes.joinToString(separator = ",") { it.value }
    }
}
