/*
 * Converts view models back into domain models that carry only the code and the selection flag,
 * which are the two fields the save use case reads.
 */
package com.zalsafen.lantevex.interestPoints.view.model.mapper

import com.zalsafen.lantevex.interestPoints.domain.model.InterestPointDomainModel
import com.zalsafen.lantevex.interestPoints.view.model.InterestPointViewModel

class InterestPointsViewDomainMapper {
    fun map(interestPointsCollection: List<InterestPointViewModel>): List<InterestPointDomainModel> {
        return interestPointsCollection.map {
            mapToDomainModel(it)
        }
    }

    private fun mapToDomainModel(interestPointViewModel: InterestPointViewModel): InterestPointDomainModel {
        // Category, description and icon are not carried over, so the domain model's other fields
        // take their default values.
        return InterestPointDomainModel(
            code = interestPointViewModel.code,
            selected = interestPointViewModel.selected
        )
    }
}
