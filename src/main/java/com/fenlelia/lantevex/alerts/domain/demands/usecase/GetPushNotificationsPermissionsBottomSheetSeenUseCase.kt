/*
 * Returns true when no last-shown timestamp is stored, or when it falls on an earlier calendar day
 * than today, with both dates taken in the device's default zone.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class GetPushNotificationsPermissionsBottomSheetSeenUseCase(
    private val repository: DemandsRepository
) : UseCase() {

    suspend operator fun invoke(): Boolean = execute {
        val isFirstShown = repository.getNotificationPermissionModalLastTimeShown()
        when (isFirstShown) {
            null -> true // Modal never seen, show it
            else -> {
                val zoneId = ZoneId.systemDefault()
                val lastSeenDate =
                    Instant.ofEpochMilli(isFirstShown).atZone(zoneId).toLocalDate()
                // If it was shown at 23:50 yesterday, this is true at 00:05 today. If it was shown
                // earlier today, or on a later day, it is false.
                LocalDate.now(zoneId).isAfter(lastSeenDate)
            }
        }
    }
}
