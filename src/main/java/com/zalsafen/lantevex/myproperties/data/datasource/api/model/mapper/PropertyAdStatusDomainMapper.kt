/*
 * Translates the raw `newStatus` string into NewAdStatusType. Matching is exact and
 * case-sensitive, and both moderation states collapse to InReview. Null or any other text gives
 * Undefined, which MyPropertyDtoDomainMapper turns into a dropped entry.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.NewAdStatusType

class PropertyAdStatusDomainMapper {

    fun map(status: String?): NewAdStatusType =
        when (status) {
            "PUBLISHED" -> NewAdStatusType.Published
            "PENDING_MODERATION" -> NewAdStatusType.InReview
            "PRE_MODERATION" -> NewAdStatusType.InReview
            "UNPUBLISHED" -> NewAdStatusType.Unpublished
            "DENIED" -> NewAdStatusType.Denied
            else -> NewAdStatusType.Undefined
        }

}
