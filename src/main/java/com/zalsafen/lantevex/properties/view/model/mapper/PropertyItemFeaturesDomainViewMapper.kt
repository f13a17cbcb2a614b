/*
 * Turns a listing's floor, lift and parking data into one lowercased suffix for a property card.
 * map gets the floor text from PropertyFloorDomainViewMapper, then tests seven private predicates
 * in order. Each predicate checks the same three facts in a different combination: floor type not
 * UNDEFINED, lift true, and parking not UNDEFINED. Because the combinations differ, at most one
 * predicate matches. The chosen parts are joined with middle dots, lowercased, and prefixed with a
 * separator so callers can append the result to other text.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FloorType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.ParkingType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyFloorDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemFeaturesDomainModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemFeaturesViewModel
import com.zalsafen.lantevex.propertycard_ui.R

/**
 * Holds no state besides its two collaborators, so one instance can map any number of listings.
 */
class PropertyItemFeaturesDomainViewMapper(
    private val stringProvider: StringProvider,
    private val propertyFloorDomainViewMapper: PropertyFloorDomainViewMapper
) {

    /**
     * The single texts are used only when lift or parking is the sole feature shown; the plain
     * texts below are used when they are joined with other parts.
     */
    private fun getLiftSingleText(): String =
        stringProvider.getString(R.string.property_item_feature_single_lift)

    private fun getParkingSingleText(): String =
        stringProvider.getString(R.string.property_item_feature_single_parking)

    private fun getLiftText(): String =
        stringProvider.getString(R.string.property_item_feature_lift)

    private fun getParkingText(): String =
        stringProvider.getString(R.string.property_item_feature_parking)

    fun map(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ): PropertyItemFeaturesViewModel {
        // The floor text is fetched even when the floor type is UNDEFINED, though only the
        // branches with a defined floor use it.
        val floorDescription = propertyFloorDomainViewMapper.map(floor).description
        // This starting value is always replaced, since every branch of the when below assigns
        // featuresDescription.
        var featuresDescription = floorDescription
        // The seven predicates cover seven of the eight combinations of the three facts; the else
        // branch is reached only when floor, lift and parking are all absent, and it gives an
        // empty result.
        when {
            hasFloorButNoNoLiftAndNoParking(features, floor) ->
                featuresDescription = floorDescription
            hasLiftButNoParkingAndNoFloor(features, floor) ->
                featuresDescription = getLiftSingleText()
            hasParkingButNoLiftAndNoFloor(features, floor) ->
                featuresDescription = getParkingSingleText()
            hasFloorAndLiftButNoParking(features, floor) ->
                featuresDescription = "$floorDescription \u00B7 ${getLiftText()}"
            hasFloorAndParkingButNoLift(features, floor) ->
                featuresDescription = "$floorDescription \u00B7 ${getParkingText()}"
            hasLiftAndParkingButNoFloor(features, floor) ->
                featuresDescription = "${getLiftText()} \u00B7 ${getParkingText()}"
            hasFloorAndLiftAndParking(features, floor) ->
                featuresDescription = "$floorDescription \u00B7 ${getLiftText()} \u00B7 ${getParkingText()}"
            else -> featuresDescription = ""
        }
        // Example: with floor text "Floor 3" and lift text "Lift", the branch above gives "Floor 3
        // · Lift", which becomes " · floor 3 · lift"; lowercase() is locale-invariant, and an
        // empty result stays empty with no leading separator.
        if (featuresDescription.isNotEmpty()) featuresDescription = " \u00B7 ${featuresDescription.lowercase()}"
        return PropertyItemFeaturesViewModel(featuresDescription)
    }

    /**
     * Each predicate needs all three of its conditions; dropping one would let it overlap another
     * predicate, and the when order would then decide which text wins.
     */
    private fun hasFloorAndLiftAndParking(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        floor.type != FloorType.UNDEFINED
                && features.lift
                && features.parking != ParkingType.UNDEFINED

    private fun hasLiftAndParkingButNoFloor(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        features.lift
                && features.parking != ParkingType.UNDEFINED
                && floor.type == FloorType.UNDEFINED

    private fun hasFloorAndParkingButNoLift(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        floor.type != FloorType.UNDEFINED
                && features.parking != ParkingType.UNDEFINED
                && !features.lift

    private fun hasFloorAndLiftButNoParking(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        floor.type != FloorType.UNDEFINED
                && features.lift
                && features.parking == ParkingType.UNDEFINED

    private fun hasParkingButNoLiftAndNoFloor(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        features.parking != ParkingType.UNDEFINED
                && !features.lift
                && floor.type == FloorType.UNDEFINED

    private fun hasFloorButNoNoLiftAndNoParking(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        floor.type != FloorType.UNDEFINED
                && !features.lift
                && features.parking == ParkingType.UNDEFINED

    private fun hasLiftButNoParkingAndNoFloor(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel
    ) =
        features.lift
                && features.parking == ParkingType.UNDEFINED
                && floor.type == FloorType.UNDEFINED
}
