/*
 * Converts a ParkingType from the shared properties domain into a label through StringProvider.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.ParkingType
import com.zalsafen.lantevex.property.R

class ParkingTypeStringMapper(
    private val stringProvider: StringProvider
) {

    fun map(parkingType: ParkingType): String {
        return when (parkingType) {
            // UNDEFINED gives an empty string rather than a label.
            ParkingType.UNDEFINED -> ""
            ParkingType.PRIVATE -> stringProvider.getString(R.string.detail_basicfeatures_parking_private)
            ParkingType.COMMUNITY -> stringProvider.getString(R.string.detail_basicfeatures_parking_community)
        }
    }
}
