/*
 * Updates an alert's notification channels for the logged-in user. The login check comes first, so
 * the user id is read and the repository called only when it passes; otherwise a NotLoggedIn
 * channel error is thrown inside execute.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.model.AlertChannel
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class ChangeAlertChannelUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val demandsRepository: DemandsRepository,
    private val userRepository: UserRepository,
) : UseCase() {

    suspend fun updateChannels(alertId: String, channels: List<AlertChannel>) {
        execute {
            when (isUserLoggedUseCase.userIsLogged()) {
                true -> {
                    val userId = userRepository.getUserLoggedId()
                    // The repository receives each channel's value, not the channel object, in
                    // input order.
                    demandsRepository.changeChannel(userId, alertId, channels.map { it.value })
                }

                false -> throw ChangeDemandChannelError(
                    ChangeDemandChannelError.Cause.NotLoggedIn
                )
            }
        }
    }
}
