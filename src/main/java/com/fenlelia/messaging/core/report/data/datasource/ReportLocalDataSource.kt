/*
 * Caches report reason lists in SharedPreferences as Gson JSON, one entry per locale, under a key
 * made of the constant, a dash and the locale. A read gives back null instead of throwing when the
 * stored text can't be parsed.
 */
package com.fenlelia.messaging.core.report.data.datasource

import android.content.SharedPreferences
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import com.google.gson.Gson

class ReportLocalDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    companion object {
        private const val REPORT_REASONS_KEY = "SharedPreferencesReportReasons"
    }

    fun getReportReasons(
        locale: String
    ): ReportReasonList? {
        return sharedPreferences.getString(
            "$REPORT_REASONS_KEY-$locale",
            ""
        ).let { reportReasonListJson ->
            runCatching {
                // runCatching turns any Gson parse exception into null, so a corrupt entry counts
                // as a cache miss.
                gson.fromJson(reportReasonListJson, ReportReasonList::class.java)
            }.getOrNull()
        }
    }

    fun saveReportReasons(
        locale: String,
        reportReasonList: ReportReasonList
    ) {
        sharedPreferences.edit().apply {
            putString(
                "$REPORT_REASONS_KEY-$locale",
                gson.toJson(reportReasonList)
            )
            // apply() writes to disk in the background, so the save does not block the caller.
            apply()
        }
    }
}
