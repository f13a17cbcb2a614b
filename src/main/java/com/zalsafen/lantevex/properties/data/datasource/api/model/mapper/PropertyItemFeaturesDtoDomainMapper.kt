/*
 * Turns a raw extras string into a property's features: a parking type and a list of extras. Null
 * or blank input short-circuits to UNDEFINED parking and no extras, so the parking mapper and the
 * ExtrasType parser only ever see non-blank text.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.properties.domain.model.PropertyItemFeaturesDomainModel
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.ParkingDomainMapper
import com.zalsafen.lantevex.property.domain.model.ParkingType

class PropertyItemFeaturesDtoDomainMapper(private val parkingDomainMapper: ParkingDomainMapper) {

    fun map(extraList: String?): PropertyItemFeaturesDomainModel {

        return if (extraList.isNullOrBlank()) {
            PropertyItemFeaturesDomainModel(
                parking = ParkingType.UNDEFINED,
                extras = emptyList()
            )
        } else {
            PropertyItemFeaturesDomainModel(
                parking = parkingDomainMapper.map(extraList),
                extras = ExtrasType.fromExtraIds(extraList)
            )
        }
    }
}
