/*
 * Stores a JSON payload of matched properties, tying it to the logged user's demands when
 * possible. It reads the logged user id, loads that user's demands from the network, and saves the
 * JSON together with their ids. If no user is logged in, the same JSON is saved as guest data
 * instead.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.data.repository.UserRepository

class SaveMatchedPropertiesUseCase(
    private val demandsRepository: DemandsRepository,
    private val userRepository: UserRepository,
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    suspend fun saveMatchedProperties(matchesJson: String) {
        execute {
            // Only UserNoLoggedThrowable is caught, whichever of the three calls throws it; other
            // failures leave this block.
            try {
                val userId = userRepository.getUserLoggedId()
                // ForceNetwork bypasses any cached demands; with no demands, an empty id list is
                // still passed on.
                val demandIds = demandsRepository.getDemands(userId, RequestConfig.ForceNetwork).map { it.id }
                matchedPropertiesRepository.saveJsonMatchedProperties(matchesJson, demandIds)
            } catch (throwable: UserNoLoggedThrowable) {
                // No logged user: keep the matches for the guest user instead
                matchedPropertiesRepository.saveJsonMatchedPropertiesForGuestUser(matchesJson)
            }
        }
    }
}
