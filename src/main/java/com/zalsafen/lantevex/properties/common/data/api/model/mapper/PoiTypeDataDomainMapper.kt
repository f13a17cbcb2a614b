/*
 * Converts a numeric POI type id to PoiType. Only 2 and 3 are told apart; any other id falls back
 * to MINI.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.map.domain.model.PoiType

class PoiTypeDataDomainMapper {

    fun map(poiTypeId: Int): PoiType {
        return when (poiTypeId) {
            2 -> PoiType.NORMAL
            3 -> PoiType.LABEL
            else -> PoiType.MINI
        }
    }
}
