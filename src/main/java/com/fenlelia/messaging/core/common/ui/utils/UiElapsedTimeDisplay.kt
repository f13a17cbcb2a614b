/*
 * Formats message timestamps relative to the current time, which comes from the injected
 * TimeProvider. Both dates are first truncated to local midnight, and then their calendar days are
 * compared. Three formatters are built once for the given locale: 24-hour HH:mm, the locale's
 * short date with the year stripped, and the full short date. The HTML variant labels the day as
 * Today, Yesterday, a month-day or a dated form. The plain variant shows the time for today and
 * the month-day for any other day.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UiElapsedTimeDisplay
@JvmOverloads
constructor (
    private val context: Context,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
    locale: Locale = Locale.getDefault()
) : MessagingElapsedTimeDisplay {
    private val hourAndMinuteFormat: SimpleDateFormat = SimpleDateFormat(
        HH_MM_DATE_FORMAT,
        locale
    )
    // This formatter comes from the locale's short pattern with the year removed, so "M/d/yy"
    // becomes "M/d".
    private val monthAndDayFormat: DateFormat = getShortDateInstanceWithoutYears(locale)
    private val monthDayAndYearFormat: DateFormat = DateFormat.getDateInstance(
        DateFormat.SHORT,
        locale
    )

    override fun elapsedTimeToHTMLString(messageDate: Date): String {
        try {
            // Calendar equality compares the instant and the calendar settings. Both calendars
            // come from Calendar.getInstance, so two truncated dates on the same local day compare
            // equal.
            val messageDayOfTheYear = asDayTruncatedCalendar(messageDate)
            val nowDayOfTheYear = asDayTruncatedCalendar(
                Date(
                    timeProvider.time
                )
            )
            val timeOfTheDay = hourAndMinuteFormat.format(messageDate)
            // The checks run in order: same day, then the previous day, then the same year with
            // month-day and time. Any other year gets the full short date with no time.
            return if (messageDayOfTheYear == nowDayOfTheYear) {
                "<b>${context.getString(R.string.mc_ui_timedisplay_today)}, </b>$timeOfTheDay"
            } else if (messageDayOfTheYear == yesterday(nowDayOfTheYear)) {
                "<b>${context.getString(R.string.mc_ui_timedisplay_yesterday)}, </b>$timeOfTheDay"
            } else if (messageDayOfTheYear[Calendar.YEAR] == nowDayOfTheYear[Calendar.YEAR]) {
                "<b>${monthAndDayFormat.format(messageDate)}</b> - $timeOfTheDay"
            } else {
                "<b>${monthDayAndYearFormat.format(messageDate)}</b>"
            }
        } catch (e: ArithmeticException) {
            // An ArithmeticException raised by the date work above gives this placeholder instead.
            return " -- "
        }
    }

    override fun elapsedTimeToString(date: Date): String {
        val todayCal = asDayTruncatedCalendar(
            Date(
                timeProvider.time
            )
        )
        val thatDayCal = asDayTruncatedCalendar(date)
        // Any day other than today, even one in another year, shows the month-day without a year.
        return if (thatDayCal == todayCal) {
            hourAndMinuteFormat.format(date)
        } else {
            monthAndDayFormat.format(date)
        }
    }

    companion object {
        const val HH_MM_DATE_FORMAT = "HH:mm"

        // Matches the year part of a date pattern together with an adjacent separator
        const val MONTH_AND_DAY_PATTERN = "\\W?[Yy]+\\W?"

        private fun getShortDateInstanceWithoutYears(locale: Locale): DateFormat {
            // Short date pattern of the locale with the year part removed
            val dateFormat = DateFormat.getDateInstance(
                DateFormat.SHORT,
                locale
            )
            // The regex drops the year together with one adjacent separator. For example,
            // "dd.MM.yy" loses ".yy" and becomes "dd.MM". The cast throws ClassCastException if
            // the locale's formatter is not a SimpleDateFormat.
            val adaptedPattern = (dateFormat as SimpleDateFormat).toPattern().replace(
                MONTH_AND_DAY_PATTERN.toRegex(), ""
            )
            dateFormat.applyPattern(adaptedPattern)
            return dateFormat
        }

        /**
         * Uses the default time zone, so the day boundaries follow the device's local midnight.
         */
        private fun asDayTruncatedCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance()
            cal.time = date
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal
        }

        private fun yesterday(dayTruncatedCal: Calendar): Calendar {
            val cal = Calendar.getInstance()
            cal.time = dayTruncatedCal.time
            // Calendar.add rolls across month and year boundaries, so 1 January becomes 31
            // December of the previous year.
            cal.add(Calendar.DATE, -1)
            return cal
        }
    }
}
