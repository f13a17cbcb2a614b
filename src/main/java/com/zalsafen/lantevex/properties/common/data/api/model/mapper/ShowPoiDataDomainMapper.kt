/*
 * Turns the show-POI setting, given either as a string code or as a ShowPoiType, into the domain
 * ShowPoi. Both overloads return the same three values and fall back to UNDEFINED.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.properties.common.data.api.model.ShowPoiType

class ShowPoiDataDomainMapper {

    /**
     * Only the exact strings "1", "2" and "3" match, so null, "01" or " 1" all give UNDEFINED.
     */
    fun map(showPoi: String?): ShowPoi {
        return when (showPoi) {
            "1" -> ShowPoi.STREET_NUMBER
            "2" -> ShowPoi.STREET
            "3" -> ShowPoi.ZONE
            else -> ShowPoi.UNDEFINED
        }
    }

    fun map(showPoiType: ShowPoiType?): ShowPoi {
        return when (showPoiType) {
            ShowPoiType.STREET_NUMBER -> ShowPoi.STREET_NUMBER
            ShowPoiType.STREET -> ShowPoi.STREET
            ShowPoiType.ZONE -> ShowPoi.ZONE
            else -> ShowPoi.UNDEFINED
        }
    }
}
