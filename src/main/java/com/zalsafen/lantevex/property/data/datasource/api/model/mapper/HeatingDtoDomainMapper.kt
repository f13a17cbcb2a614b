/*
 * Translates the API heating type into the domain heating type, each value to the same-named
 * value.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.HeatingDtoType
import com.zalsafen.lantevex.property.domain.model.HeatingType

class HeatingDtoDomainMapper {

    fun map(heatingDtoType: HeatingDtoType?): HeatingType =
        when (heatingDtoType) {
            HeatingDtoType.GAS -> HeatingType.GAS
            HeatingDtoType.ELECTRICITY -> HeatingType.ELECTRICITY
            HeatingDtoType.GASOIL -> HeatingType.GASOIL
            HeatingDtoType.BUTANE -> HeatingType.BUTANE
            HeatingDtoType.PROPANE -> HeatingType.PROPANE
            HeatingDtoType.SOLAR -> HeatingType.SOLAR
            else -> HeatingType.UNDEFINED
        }
}
