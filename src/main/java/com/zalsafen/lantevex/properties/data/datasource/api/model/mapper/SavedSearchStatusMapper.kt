/*
 * Translates API saved-search statuses into domain ones; only CREATED keeps its own value, while
 * UPDATED, NOT_SAVED and UNDEFINED all become UNDEFINED.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.SavedSearchStatus
import com.zalsafen.lantevex.properties.domain.model.SavedSearchStatusType

class SavedSearchStatusMapper {
    fun map(savedSearchStatus: SavedSearchStatus): SavedSearchStatusType {
        // The when has no else, so adding a SavedSearchStatus constant breaks compilation until it
        // is mapped here.
        return when(savedSearchStatus) {
            SavedSearchStatus.UNDEFINED -> SavedSearchStatusType.UNDEFINED
            SavedSearchStatus.CREATED -> SavedSearchStatusType.CREATED
            SavedSearchStatus.UPDATED -> SavedSearchStatusType.UNDEFINED
            SavedSearchStatus.NOT_SAVED -> SavedSearchStatusType.UNDEFINED
        }
    }
}
