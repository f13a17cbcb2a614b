/*
 * Fetches points of interest for a coordinate and zoom level through the Retrofit interface and
 * returns the plain DTO list instead of the ApiResult wrapper.
 */
package com.zalsafen.lantevex.interestPointsMap.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.getOrThrow
import com.zalsafen.lantevex.interestPointsMap.data.datasource.api.request.PointOfInterestRequestModel
import com.zalsafen.lantevex.interestPointsMap.data.model.PointOfInterestDto

class PointOfInterestApiClient(
        private val apiInterface: PointOfInterestApiInterface) {

    suspend fun getPointsOfInterest(model: PointOfInterestRequestModel): List<PointOfInterestDto> {
        // showDistance is not passed, so the interface default of true is sent with every request
        // made here.
        return apiInterface.getPointsOfInterest(
            latitude = model.latitude,
                longitude = model.longitude,
                zoom = model.zoom).getOrThrow()
    }
}
