/*
 * Turns a space-separated string of extra codes into a parking type.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.property.domain.model.ParkingType

class ParkingDomainMapper {

    fun map(extraList: String?): ParkingType {
        return extraList?.let { extrasList ->
            val extrasSplit = extrasList.split(" ")
            when {
                // Private garage wins when both codes appear; a null string or no matching token
                // gives UNDEFINED, and tokens must match a code exactly.
                extrasSplit.contains(ExtrasType.PRIVATE_GARAGE.value.toString()) -> ParkingType.PRIVATE
                extrasSplit.contains(ExtrasType.COMMUNITY_PARKING.value.toString()) -> ParkingType.COMMUNITY
                else -> ParkingType.UNDEFINED
            }
        } ?: ParkingType.UNDEFINED
    }
}
