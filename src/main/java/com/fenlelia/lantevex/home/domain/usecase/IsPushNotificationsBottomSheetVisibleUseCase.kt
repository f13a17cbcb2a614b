/*
 * Shows the push notification permission bottom sheet if it was never shown or was last shown on
 * an earlier local calendar day.
 */
package com.fenlelia.lantevex.home.domain.usecase

import com.fenlelia.lantevex.home.data.PushNotificationsBottomSheetShownRepository
import com.fenlelia.realestate.domain.UseCase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class IsPushNotificationsBottomSheetVisibleUseCase(
    private val repository: PushNotificationsBottomSheetShownRepository
) : UseCase() {

    fun execute(): Boolean {
        val day = repository.getNotificationPermissionBottomSheetLastTimeShown()
        return if (day != null) {
            val zoneId = ZoneId.systemDefault()
            val date = Instant.ofEpochMilli((day)).atZone(zoneId).toLocalDate()
            // This compares calendar days, not hours: shown at 23:50 and checked at 00:10 the next
            // day gives true.
            LocalDate.now(zoneId).isAfter(date)
        } else {
            true
        }
    }
}
