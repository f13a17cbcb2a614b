/*
 * Saves the user's selection by reducing interest points to the string codes of those marked
 * selected and passing them to the repository. The Rx form wraps the suspend save in a
 * Completable.
 */
package com.zalsafen.lantevex.interestPoints.domain.usecase

import com.zalsafen.lantevex.interestPoints.data.repository.InterestPointsRepository
import com.zalsafen.lantevex.interestPoints.domain.model.InterestPointDomainModel

import io.reactivex.rxjava3.core.Completable

import kotlinx.coroutines.rx3.rxCompletable

class SaveInterestPointsUseCase(
    private val interestPointsRepository: InterestPointsRepository
) {

    suspend fun saveInterestPoints(interestPointsCollection: List<InterestPointDomainModel>) {

        // Unselected points map to null and are dropped, so an empty or all-unselected list saves
        // an empty collection.
        val collectionIds = interestPointsCollection.mapNotNull {
            if (it.selected) {
                it.code.toString()
            } else {
                null
            }
        }

        interestPointsRepository.saveSelectedPoints(ArrayList(collectionIds))
    }

    fun saveInterestPointsRx(interestPointsCollection: List<InterestPointDomainModel>): Completable =
        rxCompletable { saveInterestPoints(interestPointsCollection) }
}
