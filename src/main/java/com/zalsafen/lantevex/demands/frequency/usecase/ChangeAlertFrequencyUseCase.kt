/*
 * Changes how often an alert is sent, and routes the change by the current user. A guest's
 * frequency is changed without the alert or a user id, while a logged-in user's change is keyed by
 * user id and alert.
 */
package com.zalsafen.lantevex.demands.frequency.usecase

import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.repository.AlertFrequencyRepository
import com.zalsafen.lantevex.user.domain.model.UserGuest
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase

class ChangeAlertFrequencyUseCase(
    private val alertFrequencyRepository: AlertFrequencyRepository,
    private val getUserUseCase: GetUserUseCase
) {

    suspend fun changeFrequency(alert: String, newFrequency: AlertFrequency) {

        when (val user = getUserUseCase.getUser()) {

            is UserGuest -> {
                // The alert argument is not used here, so a guest change names no specific alert.
                alertFrequencyRepository.changeGuestAlertFrequency(newFrequency)
            }

            is UserLogged -> {
                alertFrequencyRepository.changeAlertFrequency(
                    user.userId,
                    alert,
                    newFrequency
                )
            }
        }
    }

}
