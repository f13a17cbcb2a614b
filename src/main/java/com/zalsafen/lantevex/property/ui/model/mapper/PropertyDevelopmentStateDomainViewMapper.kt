/*
 * Turns a completion flag and a delivery date string in year-month-day form into a development
 * state with a month-and-year completion label. It returns null when the date cannot be parsed, so
 * callers show no state at all in that case.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.zalsafen.lantevex.property.ui.model.DetailDevelopmentStateUiModel
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import java.text.SimpleDateFormat
import java.util.Locale

class PropertyDevelopmentStateDomainViewMapper {

    fun map(isCompleted: Boolean, deliveryDate: String): DetailDevelopmentStateUiModel? {
        // Parse failures are caught by runCatching. Those failures and a null parse result both
        // end the mapping with null.
        val date = kotlin.runCatching {
            dateFormatOf(pattern = "yyyy-MM-dd").parse(deliveryDate)
        }.getOrNull() ?: return null

        val developmentState =
            if (isCompleted) PropertyDevelopmentState.Completed else PropertyDevelopmentState.InProgress
        return DetailDevelopmentStateUiModel(
            developmentState = developmentState,
            completionDate = dateFormatOf(pattern = "MMM yyyy").format(date)
        )
    }

    /**
     * Builds a new formatter on each call, using the device's default locale, so the month text
     * follows that locale.
     */
    private fun dateFormatOf(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())
}
