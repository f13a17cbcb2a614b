/*
 * Copies the property characteristics passed as navigation arguments into the request model for
 * the valuation result screen, field by field and unchanged. The two qualifying answers are the
 * only fields altered on the way. When either one equals the endpoint value of its None option, it
 * becomes null, so the request carries no answer instead of that marker value.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper

import com.zalsafen.lantevex.navigation.propertyvaluation.model.PropertyCharacteristicsArguments
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingWhenQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingWhyQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationRequestUiModel

class PropertyResultViewMapper {

    fun map(propertyCharacteristicsArguments: PropertyCharacteristicsArguments): ValuationRequestUiModel {
        return ValuationRequestUiModel(
            address = propertyCharacteristicsArguments.address,
            cadastralReference = propertyCharacteristicsArguments.cadastralReference,
            surface = propertyCharacteristicsArguments.surface,
            floor = propertyCharacteristicsArguments.floor,
            rooms = propertyCharacteristicsArguments.rooms,
            bathrooms = propertyCharacteristicsArguments.bathrooms,
            lastRenovation = propertyCharacteristicsArguments.lastRenovation,
            conservationStatus = propertyCharacteristicsArguments.conservationStatus,
            features = propertyCharacteristicsArguments.features,
            featuresTracking = propertyCharacteristicsArguments.featuresTracking,
            propertyType = propertyCharacteristicsArguments.propertyType,
            userIntention = propertyCharacteristicsArguments.userIntention,
            locationLevels = propertyCharacteristicsArguments.locationLevels,
            qualifyingWhenQuestionsModel = if (propertyCharacteristicsArguments.qualifyingWhenQuestionsModel == QualifyingWhenQuestionsModel.None.endpointValue) {
                // For example, a when answer equal to
                // QualifyingWhenQuestionsModel.None.endpointValue gives null here. Any other value
                // is passed through as it is, with no check that it matches a known option.
                null
            } else {
                propertyCharacteristicsArguments.qualifyingWhenQuestionsModel
            },
            qualifyingWhyQuestionsModel = if (propertyCharacteristicsArguments.qualifyingWhyQuestionsModel == QualifyingWhyQuestionsModel.None.endpointValue) {
                // Same rule for the why answer, checked against
                // QualifyingWhyQuestionsModel.None.endpointValue and independent of the when
                // answer above.
                null
            } else {
                propertyCharacteristicsArguments.qualifyingWhyQuestionsModel
            },
            suggestAddress = propertyCharacteristicsArguments.suggestAddress
        )
    }
}
