/*
 * Loads all interest points from the repository and sets each one's selected flag by checking
 * whether its code is among the saved selected ids. The result is exposed to RxJava callers as a
 * Single. The suspend path reads the saved ids first, then the full list. It changes the returned
 * objects in place rather than copying them.
 */
package com.zalsafen.lantevex.interestPoints.domain.usecase

import com.zalsafen.lantevex.interestPoints.data.repository.InterestPointsRepository
import com.zalsafen.lantevex.interestPoints.domain.model.InterestPointDomainModel

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class GetInterestPointsUseCase(
    private val interestPointsRepository: InterestPointsRepository
) {

    private suspend fun getInterestPointsUseCase(): List<InterestPointDomainModel> {
        val pointsSavedIds = interestPointsRepository.getInterestPointsSelected()
        val collectionInterestPoint = interestPointsRepository.getInterestPoints()
        return initializeUserPoints(collectionInterestPoint, pointsSavedIds)
    }

    private fun initializeUserPoints(
        interestPointsCollection: List<InterestPointDomainModel>,
        pointsSavedIds: Array<String>
    ): List<InterestPointDomainModel> {
        interestPointsCollection.forEach {
            it.selected = isPointSelected(pointsSavedIds, it.code)
        }

        return interestPointsCollection
    }

    private fun isPointSelected(pointsSelected: Array<String>, idPoint: Int): Boolean {
        // Codes are Ints but saved ids are Strings, so the code is turned into text first; for
        // example, code 7 matches "7" but not "07".
        return pointsSelected.contains(idPoint.toString())
    }

    fun getInterestPointsUseCaseRx(): Single<List<InterestPointDomainModel>> = rxSingle { getInterestPointsUseCase() }
}
