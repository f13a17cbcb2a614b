/*
 * Converts a BasicFeaturesDomainModel into a BasicFeaturesViewModel. Plain fields pass straight
 * through, each typed field becomes a string through its own injected mapper, and the subtype and
 * energy-certificate parts are derived from the category type. map is the only public entry point;
 * the private helpers read categoryType to decide whether a subtype string is produced and whether
 * the two featured certificate blocks exist or are null. No state is kept between calls.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.base.domain.enums.EnergyCertificateValueType
import com.zalsafen.lantevex.property.domain.model.BasicFeaturesDomainModel
import com.zalsafen.lantevex.property.ui.model.BasicFeaturesViewModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateScale
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateViewModel
import com.zalsafen.lantevex.property.ui.model.FeaturesEnergyCertificateViewModel
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper

class BasicFeaturesDomainViewMapper constructor(
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val antiquityTypeStringMapper: AntiquityTypeStringMapper,
    private val parkingTypeStringMapper: ParkingTypeStringMapper,
    private val furnishTypeStringMapper: FurnishTypeStringMapper,
    private val orientationTypeStringMapper: OrientationTypeStringMapper,
    private val hotWaterTypeStringMapper: HotWaterTypeStringMapper,
    private val heatingTypeStringMapper: HeatingTypeStringMapper,
    private val featuresEnergyCertificateDomainViewMapper: FeaturesEnergyCertificateDomainViewMapper
) {

    /**
     * Arguments are passed by position, so their order must match the BasicFeaturesViewModel
     * constructor, and swapping two values of the same type would still compile. The raw
     * EnergyCertificateViewModel is built on every call, even when both featured blocks come back
     * null.
     */
    fun map(basicFeaturesDomainModel: BasicFeaturesDomainModel): BasicFeaturesViewModel {
        return BasicFeaturesViewModel(
            mapPropertySubType(basicFeaturesDomainModel),
            basicFeaturesDomainModel.terrain,
            basicFeaturesDomainModel.height,
            basicFeaturesDomainModel.status,
            antiquityTypeStringMapper.map(basicFeaturesDomainModel.antiquity),
            basicFeaturesDomainModel.lift,
            parkingTypeStringMapper.map(basicFeaturesDomainModel.parking),
            furnishTypeStringMapper.map(basicFeaturesDomainModel.furnished),
            orientationTypeStringMapper.map(basicFeaturesDomainModel.orientation),
            hotWaterTypeStringMapper.map(basicFeaturesDomainModel.hotWater),
            heatingTypeStringMapper.map(basicFeaturesDomainModel.heating),
            mapEnergyCertificateOrNull(
                basicFeaturesDomainModel.categoryType,
                basicFeaturesDomainModel.energyCertificate.efficiencyRatingType,
                basicFeaturesDomainModel.energyCertificate.efficiencyValue,
                EnergyCertificateScale.KW_PER_HOUR
            ),
            mapEnergyCertificateOrNull(
                basicFeaturesDomainModel.categoryType,
                basicFeaturesDomainModel.energyCertificate.environmentImpactRatingType,
                basicFeaturesDomainModel.energyCertificate.environmentImpactValue,
                EnergyCertificateScale.KG_CO
            ),
            EnergyCertificateViewModel(
                basicFeaturesDomainModel.energyCertificate.efficiencyRatingType,
                basicFeaturesDomainModel.energyCertificate.efficiencyValue,
                basicFeaturesDomainModel.energyCertificate.environmentImpactRatingType,
                basicFeaturesDomainModel.energyCertificate.environmentImpactValue
            ),
            basicFeaturesDomainModel.pets
        )
    }

    /**
     * Every non-Home category gets an empty string rather than null.
     */
    private fun mapPropertySubType(basicFeaturesDomainModel: BasicFeaturesDomainModel): String {
        val categoryType = basicFeaturesDomainModel.categoryType
        return if (categoryType is CategoryType.Home) {
            // A Home category must list at least one subcategory type, because first() throws
            // NoSuchElementException on an empty list; any entries after the first are ignored.
            categorySubtypeDomainViewMapper.map(categoryType.subcategoryTypes.first())
        } else ""
    }

    /**
     * Returns null when hasEnergyCertificate rejects the category; otherwise it hands the rating,
     * value and scale to the mapper unchanged. Example: an Office with a value of 120.0 and
     * KW_PER_HOUR reaches the mapper, while any category outside the four accepted ones gives null
     * whatever its value.
     */
    private fun mapEnergyCertificateOrNull(
        propertyType: CategoryType,
        energyValueType: EnergyCertificateValueType,
        energyValue: Double,
        energyScale: EnergyCertificateScale
    ): FeaturesEnergyCertificateViewModel? {
        return if (hasEnergyCertificate(propertyType)) {
            featuresEnergyCertificateDomainViewMapper.map(
                energyValueType,
                energyValue, energyScale
            )
        } else null
    }

    /**
     * Home matches by type, so every Home instance qualifies whatever its subcategories. Office,
     * Building and CommercialPremises match by equality, and every other CategoryType falls
     * through to false.
     */
    private fun hasEnergyCertificate(categoryType: CategoryType): Boolean =
        when (categoryType) {
            is CategoryType.Home -> true
            CategoryType.Office -> true
            CategoryType.Building -> true
            CategoryType.CommercialPremises -> true
            else -> false
        }
}
