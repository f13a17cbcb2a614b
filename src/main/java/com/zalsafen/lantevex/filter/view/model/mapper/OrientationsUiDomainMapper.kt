/*
 * Parses comma-separated text into FilterOrientations, dropping any token for which from returns
 * null. Empty text returns an empty list rather than one empty token.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations

class OrientationsUiDomainMapper {
    fun map(orientations: String): List<FilterOrientations> {

        return if (orientations.isNotEmpty()) {
            orientations.split(",")
                .mapNotNull { value -> FilterOrientations.from(value) }
        } else {
            emptyList()
        }
    }
}
