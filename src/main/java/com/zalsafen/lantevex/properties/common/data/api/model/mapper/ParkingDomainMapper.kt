/*
 * Splits a space-separated extras string and reports whether it lists a private garage or
 * community parking.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.properties.common.domain.model.ParkingType

class ParkingDomainMapper {
    fun map(extraList: String?): ParkingType =
        extraList?.split(" ")
            ?.let { customExtras ->
                if (customExtras.contains(ExtrasType.PRIVATE_GARAGE.value.toString())) {
                    ParkingType.PRIVATE
                } else if (customExtras.contains(ExtrasType.COMMUNITY_PARKING.value.toString())) {
                    ParkingType.COMMUNITY
                } else {
                    ParkingType.UNDEFINED
                }
            } ?: ParkingType.UNDEFINED
}
