/*
 * Splits a comma-separated orientation string into filter orientations for the alert edition form.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsFilterFormMapper {

    fun map(orientations: String?): List<FilterOrientations> =
        (orientations?.split(",") ?: emptyList())
            .mapNotNull { orientation -> FilterOrientations.from(orientation) }
}
