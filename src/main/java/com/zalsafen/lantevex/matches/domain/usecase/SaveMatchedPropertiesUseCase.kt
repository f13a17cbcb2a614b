/*
 * Saves a matches JSON payload together with the logged-in user's demand ids, or as guest data
 * when no user is logged in. Ids come from demands fetched through the demands repository for that
 * user.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserRepository

class SaveMatchedPropertiesUseCase(
    private val demandsRepository: DemandsRepository,
    private val userRepository: UserRepository,
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    suspend fun saveMatchedProperties(matchesJson: String): Unit = execute {
        try {
            val userId = userRepository.getUserLoggedId()

            // Any failure here other than UserNoLoggedThrowable leaves the try and is not caught
            // below.
            val demands = demandsRepository.getDemands(userId, RequestConfig.ForceNetwork)

            // Only the ids are passed on, and an empty demand list yields an empty id list.
            val demandsIds = demands.map { it.id }

            matchedPropertiesRepository.saveJsonMatchedProperties(matchesJson, demandsIds)
        } catch (throwable: UserNoLoggedThrowable) {
            matchedPropertiesRepository.saveJsonMatchedPropertiesForGuestUser(matchesJson)
        }
    }
}
