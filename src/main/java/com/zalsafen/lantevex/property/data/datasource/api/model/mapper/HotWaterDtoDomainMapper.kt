/*
 * Translates the API hot water type into the same-named domain hot water type.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.HotWaterDtoType
import com.zalsafen.lantevex.property.domain.model.HotWaterType

class HotWaterDtoDomainMapper {

    fun map(hotWaterDtoType: HotWaterDtoType?): HotWaterType =
        when (hotWaterDtoType) {
            HotWaterDtoType.GAS -> HotWaterType.GAS
            HotWaterDtoType.ELECTRICITY -> HotWaterType.ELECTRICITY
            HotWaterDtoType.GASOIL -> HotWaterType.GASOIL
            HotWaterDtoType.BUTANE -> HotWaterType.BUTANE
            HotWaterDtoType.PROPANE -> HotWaterType.PROPANE
            HotWaterDtoType.SOLAR -> HotWaterType.SOLAR
            else -> HotWaterType.UNDEFINED
        }
}
