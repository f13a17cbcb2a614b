package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Use case to determine whether the push notification permission modal should be shown.
 *
 * @property repository Repository for demand-related data access.
 */
class IsNotificationPermissionModalVisibleUseCase(
    private val repository: DemandsRepository
) : UseCase() {

    /**
     * Executes the use case asynchronously to determine modal visibility.
     *
     * @return `true` if the modal should be shown again (once per day), `false` otherwise.
     */
    suspend operator fun invoke(): Boolean = execute {
        val isFirstShown = repository.getNotificationPermissionModalLastTimeShown()
        when (isFirstShown) {
            null -> true // Modal never seen, show it
            else -> {
                // Both dates use the device's current zone, so a zone change can move the day
                // boundary.
                val zoneId = ZoneId.systemDefault()
                val lastSeenDate =
                    Instant.ofEpochMilli(isFirstShown).atZone(zoneId).toLocalDate()
                // Compares calendar days, not elapsed hours. A shown time of 23:59 and a check at
                // 00:01 the next day gives true after two minutes. A check at 23:58 on the same
                // day gives false.
                LocalDate.now(zoneId).isAfter(lastSeenDate)
            }
        }
    }
}
