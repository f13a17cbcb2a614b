/*
 * Turns a publication-date filter into its request string; ALL gives null, which
 * FilterPublicationDateDtoDomainMapper reads back as ALL.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate

class FilterPublicationDateDomainDtoMapper {

    fun map(filterPublicationDate: FilterPublicationDate) =
        when (filterPublicationDate) {
            FilterPublicationDate.LAST_48H -> "TWO_DAYS"
            FilterPublicationDate.LAST_WEEK -> "ONE_WEEK"
            FilterPublicationDate.LAST_MONTH -> "ONE_MONTH"
            FilterPublicationDate.ALL -> null
        }
}
