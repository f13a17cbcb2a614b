/*
 * Groups a property's basic features into one immutable value. Every field has a default, so a
 * bare constructor call gives zero terrain, empty strings, false flags, each enum at UNDEFINED and
 * an empty energy certificate. Callers can then use copy() to set only the fields they know.
 */
package com.zalsafen.lantevex.property.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.properties.common.domain.model.ParkingType

data class BasicFeaturesDomainModel(
    val categoryType: CategoryType = CategoryType.Undefined,
    val terrain: Int = 0,
    val height: String = "",
    val status: String = "",
    val antiquity: AntiquityType = AntiquityType.UNDEFINED,
    val lift: Boolean = false,
    val garage: Boolean = false,
    val boxroom: Boolean = false,
    val parking: ParkingType = ParkingType.UNDEFINED,
    val furnished: FurnishType = FurnishType.UNDEFINED,
    val orientation: OrientationType = OrientationType.UNDEFINED,
    val hotWater: HotWaterType = HotWaterType.UNDEFINED,
    val heating: HeatingType = HeatingType.UNDEFINED,
    val energyCertificate: EnergyCertificateDomainModel = EnergyCertificateDomainModel(),
    val pets: Boolean = false
) {
    /**
     * The empty companion object lets other code attach extension functions, such as factories, to
     * this type.
     */
    companion object
}
