/*
 * Maps POI type ids to PoiType; only 2 and 3 are distinct, and any other id becomes MINI.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.map.domain.model.PoiType

class PoiTypeDataDomainMapper {
    fun map(poiTypeId: Int) =
        when (poiTypeId) {
            2 -> PoiType.NORMAL
            3 -> PoiType.LABEL
            else -> PoiType.MINI
        }
}
