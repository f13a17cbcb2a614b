/*
 * Wraps a saved-search status; any() gives a default instance whose status is UNDEFINED.
 */
package com.zalsafen.lantevex.properties.domain.model

data class SavedSearchUserActionsDomainModel(
    val savedSearchStatusType: SavedSearchStatusType
) {

    companion object {
        fun any(): SavedSearchUserActionsDomainModel =
            SavedSearchUserActionsDomainModel(
                savedSearchStatusType = SavedSearchStatusType.UNDEFINED
            )
    }
}
