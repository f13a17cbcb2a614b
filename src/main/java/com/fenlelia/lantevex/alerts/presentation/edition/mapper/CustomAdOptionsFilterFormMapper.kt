/*
 * Converts a comma-separated id string into custom ad option values for the alert edition form.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions

class CustomAdOptionsFilterFormMapper {

    fun map(options: String?): List<FilterCustomAdOptions> =
        (options?.split(",") ?: emptyList())
            .mapNotNull { option -> option.toIntOrNull() }
            .map { option -> FilterCustomAdOptions.from(option) }
}
