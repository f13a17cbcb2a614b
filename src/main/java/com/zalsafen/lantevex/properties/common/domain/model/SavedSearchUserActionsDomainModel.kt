/*
 * Wraps one saved-search status value, and the companion any() factory gives an instance set to
 * UNDEFINED.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data class SavedSearchUserActionsDomainModel(
    val savedSearchStatusType: SavedSearchStatusType
) {

    companion object {
        fun any() = SavedSearchUserActionsDomainModel(
            savedSearchStatusType = SavedSearchStatusType.UNDEFINED
        )
    }
}
