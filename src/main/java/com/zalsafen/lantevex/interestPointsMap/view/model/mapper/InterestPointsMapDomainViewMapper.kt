/*
 * Turns domain points of interest into map view models. Points with category id 0 are dropped.
 * Each remaining point gets an icon looked up by its category id and a LatLng built from its
 * latitude and longitude.
 */
package com.zalsafen.lantevex.interestPointsMap.view.model.mapper

import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.interestPoints.view.model.PointsOfInterestViewData
import com.zalsafen.lantevex.interestPointsMap.domain.model.PointOfInterestDomainModel
import com.zalsafen.lantevex.interestPointsMap.view.model.InterestPointMapViewModel

class InterestPointsMapDomainViewMapper {


    fun map (collectionDomainModel: List<PointOfInterestDomainModel>) : List<InterestPointMapViewModel> {
        // Category 0 is removed before mapping, so the icon lookup never searches for code 0.
        return collectionDomainModel
            .filter { it.categoryId!= 0 }
            .map { model -> mapToViewModel(model) }
    }

    private fun mapToViewModel(model: PointOfInterestDomainModel): InterestPointMapViewModel {
        return InterestPointMapViewModel(
            model.name,
            model.info,
            getIconResource(model.categoryId),
            LatLng(model.latitude, model.longitude)
        )
    }


    private fun getIconResource(categoryId: Int): Int {
        // first throws NoSuchElementException when no entry matches, so every non-zero category id
        // needs a PointsOfInterestViewData code.
        val currentViewData = PointsOfInterestViewData.values().first { it.code == categoryId }
        return currentViewData.resource
    }

}
