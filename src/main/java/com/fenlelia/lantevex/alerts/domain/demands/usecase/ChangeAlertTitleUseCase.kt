/*
 * Renames an alert for the logged-in user in the same order as the channel change: login check
 * first, then the user id lookup and the repository call.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class ChangeAlertTitleUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val demandsRepository: DemandsRepository,
    private val userRepository: UserRepository,
) : UseCase() {

    suspend fun changeTitle(alertId: String, newTitle: String) {
        execute {
            when (isUserLoggedUseCase.userIsLogged()) {
                true -> {
                    val userId = userRepository.getUserLoggedId()
                    demandsRepository.changeTitle(userId, alertId, newTitle)
                }

                // When the user is not logged in, a NotLoggedIn title error is thrown inside
                // execute and the repository is never reached.
                false -> throw ChangeDemandTitleError(ChangeDemandTitleError.Cause.NotLoggedIn)
            }
        }
    }
}
