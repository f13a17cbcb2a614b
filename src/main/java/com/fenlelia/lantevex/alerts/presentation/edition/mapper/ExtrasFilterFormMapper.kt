/*
 * Converts a comma-separated id string into extras types for the alert edition form.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType

class ExtrasFilterFormMapper{

    fun map(extras: String?) : List<ExtrasType>{
        return extras
            ?.split(",")
            ?.distinct()
            ?.mapNotNull{ it.toIntOrNull() }
            ?.map { ExtrasType.from(it) }
            .orEmpty()
    }
}
