/*
 * Turns domain interest points into view models grouped by category. Display data is found through
 * PointsOfInterestViewData.valueOf applied to each domain description.
 */
package com.zalsafen.lantevex.interestPoints.view.model.mapper

import com.zalsafen.lantevex.interestPoints.domain.model.InterestPointDomainModel
import com.zalsafen.lantevex.interestPoints.view.model.InterestPointViewModel
import com.zalsafen.lantevex.interestPoints.view.model.PointsOfInterestViewData

class InterestPointsDomainViewMapper {
    fun map(collectionDomainModel: List<InterestPointDomainModel>): Map<Int, List<InterestPointViewModel>> {

        val collectionViewModel = collectionDomainModel.map { toViewModel(it) }

        // groupBy keeps input order within each category and orders keys by first appearance; for
        // example, categories 2, 1, 2 give key 2 holding two items, then key 1.
        return collectionViewModel.groupBy { it.category }
    }

    private fun toViewModel(interestPointDomainModel: InterestPointDomainModel): InterestPointViewModel {
        val poiViewData =  PointsOfInterestViewData.valueOf(interestPointDomainModel.description)
        return InterestPointViewModel(
            poiViewData.category,
            poiViewData.description,
            interestPointDomainModel.code,
            poiViewData.resource,
            interestPointDomainModel.selected
        )
    }
}
