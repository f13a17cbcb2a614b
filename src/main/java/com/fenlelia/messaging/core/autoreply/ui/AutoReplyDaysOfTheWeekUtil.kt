/*
 * Supplies weekday data for auto-reply scheduling: fixed lowercase English keys in
 * Monday-to-Sunday order, and a map from each key to the device locale's capitalized weekday name.
 */
package com.fenlelia.messaging.core.autoreply.ui

import java.text.DateFormatSymbols
import java.util.Locale

class AutoReplyDaysOfTheWeekUtil {

    private val dateFormatSymbols = DateFormatSymbols.getInstance()

    fun generateDaysOfTheWeek(): List<String> {
        return listOf(
            "monday",
            "tuesday",
            "wednesday",
            "thursday",
            "friday",
            "saturday",
            "sunday"
        )
    }

    fun generateLocalizedDaysOfTheWeekMap(): Map<String, String> {
        // zip pairs entries by position, so both lists must share the Monday-first order; for
        // example, "monday" maps to the locale's name for Monday.
        return generateDaysOfTheWeek().zip(generateLocalizedDaysOfTheWeek().toList()).toMap()
    }

    @Suppress("MagicNumber")
    private fun generateLocalizedDaysOfTheWeek(): List<String> {
        // weekdays is indexed by the Calendar day constants and has a blank slot 0, so the filter
        // leaves seven names running from Sunday to Saturday.
        return dateFormatSymbols.weekdays
            .filter {
                it.isNotBlank()
            }
            .map { capitalize(it) }
            .toMutableList()
            .also { list ->
                // Move the first day (Sunday) to the end so the week starts on Monday
                list.add(list[0])
                list.removeAt(0)
            }.toList()
    }

    private fun capitalize(original: String) =
        original.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
}
