/*
 * Joins each orientation's value with commas in list order; an empty list gives "".
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsDomainUiModelMapper {

    fun map(orientations: List<FilterOrientations>): String {
        return orientations.joinToString(separator = ",") { it.value }
    }
}
