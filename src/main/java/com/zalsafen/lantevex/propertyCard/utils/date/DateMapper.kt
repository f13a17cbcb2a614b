/*
 * Turns a listing timestamp into a short relative label (now, minutes ago, hours, yesterday, a day
 * count), or else a day-month date with the year added outside the current year. getFormatDateList
 * stores the millisecond gap from now in dateDiff, and the diffMins, diffHours and diffDays
 * getters recompute their units from that field on each read, so they are only meaningful after
 * that assignment.
 */
package com.zalsafen.lantevex.propertyCard.utils.date

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateMapper(
    private val stringDateProvider: StringDateProvider,
    private val languageCode: String,
) {
    /**
     * Shared between getFormatDateList and the diff getters; overwritten by every successful
     * parse.
     */
    private var dateDiff: Long = 0

    fun getFormatDateList(listDate: String?): String {

        if (listDate.isNullOrEmpty()) return ""

        // Input must look like 05/03/2021 14:30:00; a string that cannot be parsed throws
        // ParseException and ends in an empty result.
        val parser = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale(languageCode))
        return try {
            val dateCurrent = Date()
            val calCurrent = Calendar.getInstance()
            calCurrent.time = dateCurrent

            val dateProperty = parser.parse(listDate)

            val calProperty = Calendar.getInstance()
            calProperty.time = dateProperty
            // Current time minus property time: positive for past dates, negative for future ones,
            // which land in the now branch.
            dateDiff = getTimeDiffFromCurrentDateToPropertyDate(
                calCurrent.timeInMillis,
                calProperty.timeInMillis
            )

            // Checked in order: 90 minutes gives diffHours 1 and shows 1 plus the hour suffix; 30
            // hours shows yesterday; 72 hours gives diffDays 3.
            return when {
                // Dates before 2000 yield an empty string.
                calProperty[Calendar.YEAR] < 2000 -> return ""
                diffMins <= 0 -> stringDateProvider.now
                diffMins < 60 -> "${stringDateProvider.since} $diffMins ${getSuffixMinutes(
                    diffMins
                )}"
                diffHours < 24 -> "$diffHours ${getSuffixHours(diffHours)}"
                diffHours <= 48 -> stringDateProvider.yesterday
                diffDays <= 7 -> "$diffDays ${stringDateProvider.days}"
                calProperty[Calendar.YEAR] == calCurrent[Calendar.YEAR] -> {
                    getSingleDateFormat("dd MMMM").format(dateProperty)
                }
                else -> {
                    getSingleDateFormat("dd MMMM yyyy").format(dateProperty)
                }
            }
        } catch (e: ParseException) {
            Timber.d(e, "exception parsing date")
            return ""
        }
    }

    private fun getTimeDiffFromCurrentDateToPropertyDate(longDateCurrent: Long, longDateProperty: Long) =
        longDateCurrent - longDateProperty

    private val diffMins get() = getDiffMinutesFromNowAndPropertyDate(dateDiff)

    private val diffHours get() = getDiffHoursFromNowAndPropertyDate(dateDiff)

    private val diffDays get() = getDiffDaysFromNowAndPropertyDate(dateDiff)

    private fun getSuffixMinutes(mins: Int) = stringDateProvider.minutes(mins)

    private fun getSuffixHours(hours: Int) = stringDateProvider.hours(hours)

    private fun getSingleDateFormat(format: String): SimpleDateFormat =
        SimpleDateFormat(format, Locale(languageCode))

    private fun getDiffMinutesFromNowAndPropertyDate(dateDiff: Long): Int {
        // Integer division truncates, so 119999 ms counts as 1 minute.
        val minutes = dateDiff / (1000 * 60)
        return minutes.toInt()
    }

    private fun getDiffHoursFromNowAndPropertyDate(dateDiff: Long): Int {
        val hours = dateDiff / (1000 * 60 * 60)
        return hours.toInt()
    }

    private fun getDiffDaysFromNowAndPropertyDate(dateDiff: Long): Int {
        val days = dateDiff / (1000 * 60 * 60 * 24)
        return days.toInt()
    }

    companion object
}
