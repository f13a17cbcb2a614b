package com.fenlelia.realestate.core.utils.model

/**
 * Hours of the day (0-23) and days of the week (Calendar.SUNDAY = 1 to SATURDAY = 7), both
 * inclusive.
 */
data class TimeAndDayRange(
    val hour: IntRange,
    val day: IntRange
)
