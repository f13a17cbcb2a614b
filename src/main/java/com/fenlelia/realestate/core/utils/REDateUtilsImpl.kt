/*
 * Implements REDateUtils with Calendar, Android's DateUtils and DateFormat, and java.time.
 * getCurrentTime yields a Calendar in the requested zone, which isWithinTimeAndDayRange then reads
 * field by field.
 */
package com.fenlelia.realestate.core.utils

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.fenlelia.realestate.core.utils.model.TimeAndDayRange
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.TimeZone

@SuppressLint("NewApi")
class REDateUtilsImpl : REDateUtils {
    override fun getCurrentTime(
        timeZoneConfiguration: String
    ): Calendar {
        // Setting the zone keeps the instant but makes HOUR_OF_DAY and DAY_OF_WEEK report that
        // zone's local values; an unknown zone id falls back to GMT.
        return Calendar.getInstance().also { calendar ->
            calendar.timeZone = TimeZone.getTimeZone(timeZoneConfiguration)
        }
    }

    override fun isWithinTimeAndDayRange(
        currentTime: Calendar,
        range: TimeAndDayRange
    ): Boolean {
        val hour = currentTime.get(Calendar.HOUR_OF_DAY)
        val day = currentTime.get(Calendar.DAY_OF_WEEK)
        // Both ends are inclusive: with the default range, Friday 19:59 passes, while Friday 20:00
        // and Saturday (7) fail.
        return hour <= range.hour.last && hour >= range.hour.first &&
                day <= range.day.last && day >= range.day.first
    }

    override fun isToday(millis: Long): Boolean {
        return DateUtils.isToday(millis)
    }

    override fun format(millis: Long, format: CharSequence): String =
        DateFormat.format(format, millis).toString()

    override fun getDaysToNow(date: String, pattern: String): Long {
        val now = Instant.now()
        // Instant.parse needs an ISO-8601 instant such as one ending in Z, else it throws;
        // DAYS.between counts whole days, so 47 hours gives 1.
        val publishedDate = Instant.parse(date)
        return ChronoUnit.DAYS.between(publishedDate, now)
    }
}
