/*
 * Sends a rating for a set of locations, turning the comma-separated ids into one dash-joined id,
 * so "12,34" becomes "12-34", before passing it and the body to the repository.
 */
package com.fenlelia.lantevex.geoadvisor.domain.usecase

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorRateBodyDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.repository.GeoAdvisorRepository
import com.fenlelia.realestate.domain.UseCase

class SendGeoAdvisorRatingUseCase(
        private val repository: GeoAdvisorRepository
) : UseCase() {

    suspend fun execute(
            combinedLocations: String,
            rateBodyDomainModel: GeoAdvisorRateBodyDomainModel
    ) {
        execute {
            repository.rate(combinedLocations.replace(',', '-'), rateBodyDomainModel)
        }
    }
}
