/*
 * Maps a publication date id string to one filter publication date value.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate

class PublicationDateFilterFormMapper {

    fun map(publicationDate: String?): FilterPublicationDate {
        // Null or non-numeric input reaches from as null.
        return FilterPublicationDate.from(publicationDate?.toIntOrNull())
    }
}
