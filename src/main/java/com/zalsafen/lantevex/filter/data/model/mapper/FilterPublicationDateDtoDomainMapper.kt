/*
 * Parses a stored publication-date string into the domain enum, with null and any unrecognised
 * string falling back to ALL, the inverse of FilterPublicationDateDomainDtoMapper.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate

class FilterPublicationDateDtoDomainMapper {

    fun map(filterPublicationDate: String?) =
        when (filterPublicationDate) {
            "TWO_DAYS" -> FilterPublicationDate.LAST_48H
            "ONE_WEEK" -> FilterPublicationDate.LAST_WEEK
            "ONE_MONTH" -> FilterPublicationDate.LAST_MONTH
            else -> FilterPublicationDate.ALL
        }
}
