/*
 * Loads the selected category ids, fetches points around the given position, and keeps only points
 * whose category id, as a string, is among them. A second method wraps the same call in an RxJava
 * Single.
 */
package com.zalsafen.lantevex.interestPointsMap.domain.usecase

import com.zalsafen.lantevex.interestPoints.data.repository.InterestPointsRepository
import com.zalsafen.lantevex.interestPointsMap.data.repository.PointOfInterestRepository
import com.zalsafen.lantevex.interestPointsMap.domain.model.PointOfInterestDomainModel
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetInterestPointByCoordinatesUseCase(
    private val interestPointsRepository: InterestPointsRepository,
    private val pointOfInterestRepository: PointOfInterestRepository
) {

    suspend fun getInterestPointsByCoordinates(
        latitude: Double,
        longitude: Double,
        zoom: Float
    ): List<PointOfInterestDomainModel> {

        val interestPointsSelected = interestPointsRepository.getInterestPointsSelected()

        val pointOfInterestDomain =
            pointOfInterestRepository.getInterestPointsByCoordinates(
                latitude,
                longitude,
                zoom
            )

        // For example, categoryId 7 is looked up as "7", and an empty selection drops every point.
        return pointOfInterestDomain.filter { interestPointsSelected.contains(it.categoryId.toString()) }
    }

    fun getInterestPointsByCoordinatesRx(
        latitude: Double,
        longitude: Double,
        zoom: Float
    ): Single<List<PointOfInterestDomainModel>> = rxSingle {
        // rxSingle runs the suspend call on subscription, emitting its list or an error.
        getInterestPointsByCoordinates(latitude, longitude, zoom)
    }
}
