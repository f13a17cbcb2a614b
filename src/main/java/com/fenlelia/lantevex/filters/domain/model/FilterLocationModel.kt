package com.fenlelia.lantevex.filters.domain.model

import com.fenlelia.lantevex.base.domain.enums.LocationLevel

/**
 * Sealed, so a when over these cases needs no else branch.
 */
sealed interface FilterLocationModel {
    data object Default : FilterLocationModel

    data class Text(val searchText:String, val level: LocationLevel? = null) : FilterLocationModel

    data object CustomZone : FilterLocationModel

}
