/*
 * Derives parking type and extras from one raw extras string, giving the same string to the
 * parking mapper and to ExtrasType.fromExtraIds.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.properties.common.domain.model.ParkingType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemFeaturesDomainModel

class PropertyItemFeaturesDtoDomainMapper(
    private val parkingDomainMapper: ParkingDomainMapper
) {

    fun map(extraList: String?): PropertyItemFeaturesDomainModel {
        // Null, empty or whitespace-only input returns UNDEFINED parking and no extras without
        // calling either parser.
        return if (extraList.isNullOrBlank()) {
            PropertyItemFeaturesDomainModel(parking = ParkingType.UNDEFINED, extras = emptyList())
        } else {
            PropertyItemFeaturesDomainModel(
                parking = parkingDomainMapper.map(extraList),
                extras = ExtrasType.fromExtraIds(extraList)
            )
        }
    }
}
