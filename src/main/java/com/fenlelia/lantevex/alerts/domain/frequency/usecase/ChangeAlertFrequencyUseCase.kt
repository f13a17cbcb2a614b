/*
 * Changes an alert's frequency based on who the current user is. Signed-in users update the given
 * saved search under their user id. Guests go through the guest call.
 */
package com.fenlelia.lantevex.alerts.domain.frequency.usecase

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.domain.frequency.repository.AlertFrequencyRepository
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase

class ChangeAlertFrequencyUseCase(
    private val alertFrequencyRepository: AlertFrequencyRepository,
    private val getUserUseCase: GetUserUseCase,
) {
    /**
     * The when is the function's value and has no else branch, so it compiles only while the user
     * type is exhaustively covered by these two cases. The result is Unit.
     */
    suspend fun changeFrequency(alert: String, newFrequency: AlertFrequency) =
        when (val user = getUserUseCase.getUser()) {
            is UserLogged -> {
                alertFrequencyRepository.changeAlertFrequency(
                    user.userId,
                    alert,
                    newFrequency
                )
            }
            is UserGuest -> {
                // The alert id is dropped here, because the guest call takes only the new
                // frequency.
                alertFrequencyRepository.changeGuestAlertFrequency(newFrequency)
            }
        }
}
