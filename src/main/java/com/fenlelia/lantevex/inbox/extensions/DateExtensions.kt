/*
 * Turns a Date into a string resource for today or yesterday, and returns null for every other
 * day.
 */
package com.fenlelia.lantevex.inbox.extensions

import com.fenlelia.lantevex.inbox.presentation.R
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

internal fun Date.toRelativeDay(): Int? {
    val today = LocalDate.now()
    val yesterday = today.minusDays(1)

    // Uses the device's default time zone, so the same instant can land on a different calendar
    // day elsewhere.
    val date = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    return when {
        date == today -> R.string.messaging_today
        date == yesterday -> R.string.messaging_yesterday
        else -> null
    }
}
