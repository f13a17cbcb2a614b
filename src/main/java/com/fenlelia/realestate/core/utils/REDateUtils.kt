/*
 * Declares date and time helpers with shared constants for the Madrid zone, a millisecond
 * timestamp pattern and default office hours.
 */
package com.fenlelia.realestate.core.utils

import com.fenlelia.realestate.core.utils.model.TimeAndDayRange
import java.util.Calendar

interface REDateUtils {

    fun isToday(millis: Long): Boolean
    fun getCurrentTime(timeZoneConfiguration: String): Calendar
    fun isWithinTimeAndDayRange(currentTime: Calendar, range: TimeAndDayRange): Boolean
    fun format(millis: Long, format: CharSequence): String
    fun getDaysToNow(date: String, pattern: String): Long

    companion object {
        const val EUROPE_MADRID_TIME_ZONE = "Europe/Madrid"
        const val PATTERN_DATE_TIME_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        /**
         * Both ranges are inclusive: hours 8 through 19 and Calendar day constants MONDAY (2)
         * through FRIDAY (6).
         */
        val DEFAULT_OFFICE_OPENING_TIME = TimeAndDayRange(
            hour = 8..19,
            day = Calendar.MONDAY..Calendar.FRIDAY
        )
    }
}
