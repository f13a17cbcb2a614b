/*
 * Reformats a yyyy-MM-dd'T'HH:mm:ss timestamp string as dd/MM/yyyy HH:mm:ss, using the default
 * locale. Null input and unparseable input both give an empty string, and only the unparseable
 * case logs a warning.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class FavoriteFormatDate {
    fun map(listDate: String?): String {
        return if (listDate == null) {
            ""
        } else {
            // Both formatters are created on each call, so no formatter state is shared between
            // calls.
            val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputSdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
            val date = try {
                inputSdf.parse(listDate)
            } catch (e: ParseException) {
                null
            } ?: run {
                Timber.w("Cannot parse date $listDate")
                // This return leaves map itself, not just the run block, so the format step is
                // skipped.
                return ""
            }
            outputSdf.format(date)
        }
    }
}
