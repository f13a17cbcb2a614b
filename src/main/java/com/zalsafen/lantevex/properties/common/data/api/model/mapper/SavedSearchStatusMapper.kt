/*
 * Translates the API saved-search status into the domain status type. NOT_SAVED has no domain
 * counterpart here and maps to UNDEFINED, so callers cannot tell those two apart.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.SavedSearchStatus
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchStatusType

class SavedSearchStatusMapper {

    fun map(savedSearchStatus:SavedSearchStatus): SavedSearchStatusType =
        when(savedSearchStatus) {
            SavedSearchStatus.UNDEFINED -> SavedSearchStatusType.UNDEFINED
            SavedSearchStatus.CREATED -> SavedSearchStatusType.CREATED
            SavedSearchStatus.UPDATED -> SavedSearchStatusType.UPDATED
            SavedSearchStatus.NOT_SAVED -> SavedSearchStatusType.UNDEFINED
        }
}
