/*
 * Builds the basic-features domain model from a property detail DTO. It reads raw fields off the
 * DTO and hands the typed ones to injected per-field mappers. Several flags come from extraList, a
 * string of codes separated by spaces, which hasProduct searches once per code. Missing inputs
 * become defaults rather than errors, so every field of the result gets a value.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ParkingDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.domain.model.BasicFeaturesDomainModel

/**
 * Each collaborator converts one feature and the class keeps no state of its own, so a single
 * instance can serve repeated calls.
 */
class BasicFeaturesDtoDomainMapper(
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val antiquityDtoDomainMapper: AntiquityDtoDomainMapper,
    private val heatingDtoDomainMapper: HeatingDtoDomainMapper,
    private val hotWaterDtoDomainMapper: HotWaterDtoDomainMapper,
    private val orientationDtoDomainMapper: OrientationDtoDomainMapper,
    private val parkingDomainMapper: ParkingDomainMapper,
    private val furnishedDomainMapper: FurnishDomainMapper,
    private val energyCertificateDtoDomainMapper: EnergyCertificateDtoDomainMapper
) {

    /**
     * A null features block is passed on as null, and a null buildingStatus becomes an empty
     * string. Floor is kept as text only when it parses to a number above zero, so "3" stays "3"
     * while a floor that parses to 0 or less becomes empty.
     */
    fun map(searcherPropertyDetailDto: SearcherPropertyDetailDto): BasicFeaturesDomainModel {
        // Property type
        val propertyTypeId = PropertyType.valueOfOrDefault(
            searcherPropertyDetailDto.propertyType
        )
        val propertyTypeColumnParam = searcherPropertyDetailDto.propertySubtype
        val propertyType = propertyTypeDataDomainMapper.map(
            propertyTypeId, propertyTypeColumnParam
        )

        // Surface
        val surface = searcherPropertyDetailDto.terrain.toIntOrDefault()

        // Floor, kept only when it is a positive number
        val floor = searcherPropertyDetailDto.floor
            .takeIf { it.toIntOrDefault() > 0 }
            .orEmpty()

        // Condition
        val condition = searcherPropertyDetailDto.buildingStatus.orEmpty()

        // Antiquity
        val antiquityType = antiquityDtoDomainMapper.map(
            searcherPropertyDetailDto.features?.antiquity
        )

        val hasElevator = hasElevator(searcherPropertyDetailDto.extraList)

        val hasGarage = hasGarage(searcherPropertyDetailDto.extraList)

        // When extraList is null the safe call gives null, and toBooleanOrDefault turns that into
        // a plain Boolean.
        val hasBoxRoom = searcherPropertyDetailDto.extraList?.hasProduct(
            ExtrasType.BOX_ROOM.value.toString()
        ).toBooleanOrDefault()

        val parkingType = parkingDomainMapper.map(searcherPropertyDetailDto.extraList)

        val furnishType = furnishedDomainMapper.map(searcherPropertyDetailDto.extraList)

        // When features is null, the safe calls pass null for orientation, hot water and heating.
        val orientationType = orientationDtoDomainMapper.map(
            searcherPropertyDetailDto.features?.orientation
        )

        val hotWaterType = hotWaterDtoDomainMapper.map(
            searcherPropertyDetailDto.features?.hotWater
        )

        val heatingType = heatingDtoDomainMapper.map(
            searcherPropertyDetailDto.features?.heating
        )

        val energyCertificate = energyCertificateDtoDomainMapper.map(
            searcherPropertyDetailDto.energyCertificateDto
        )

        val arePetsAllowed = arePetsAllowed(searcherPropertyDetailDto.extraList)

        // The domain model uses different names from the locals here: surface goes to terrain,
        // floor goes to height and condition goes to status.
        return BasicFeaturesDomainModel(
            categoryType = propertyType,
            terrain = surface,
            height = floor,
            status = condition,
            antiquity = antiquityType,
            lift = hasElevator,
            garage = hasGarage,
            boxroom = hasBoxRoom,
            parking = parkingType,
            furnished = furnishType,
            orientation = orientationType,
            hotWater = hotWaterType,
            heating = heatingType,
            energyCertificate = energyCertificate,
            pets = arePetsAllowed
        )
    }

    /**
     * Returns true when either the private-garage code or the parking code is present. Both
     * lookups run before the or, and each one splits the string again.
     */
    private fun hasGarage(extraList: String?): Boolean {

        val privateGarage = extraList?.hasProduct(
            ExtrasType.PRIVATE_GARAGE.value.toString()
        ).toBooleanOrDefault()

        val garage = extraList?.hasProduct(
            ExtrasType.PARKING.value.toString()
        ).toBooleanOrDefault()

        return privateGarage || garage
    }

    /**
     * Returns true when the code for either LIFT or ELEVATOR appears as a whole token. For
     * example, with extraList "3 17" the code string "17" matches while "1" does not.
     */
    private fun hasElevator(extraList: String?): Boolean {

        val elevator = extraList?.hasProduct(
            ExtrasType.LIFT.value.toString()
        ).toBooleanOrDefault()

        val lift = extraList?.hasProduct(
            ExtrasType.ELEVATOR.value.toString()
        ).toBooleanOrDefault()

        return elevator || lift
    }

    /**
     * Treats the PETS_ARE_ALLOWED and PETS_ALLOWED codes as equivalent, so either one being
     * present makes pets allowed.
     */
    private fun arePetsAllowed(extraList: String?): Boolean {
        val petAllowed = extraList?.hasProduct(
            ExtrasType.PETS_ARE_ALLOWED.value.toString()
        ).toBooleanOrDefault()

        val petsAllowed = extraList?.hasProduct(
            ExtrasType.PETS_ALLOWED.value.toString()
        ).toBooleanOrDefault()

        return petAllowed || petsAllowed
    }
}
