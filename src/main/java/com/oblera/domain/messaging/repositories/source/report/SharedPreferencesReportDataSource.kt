/*
 * Caches report reasons in SharedPreferences as JSON, alongside a write timestamp, under keys that
 * include the locale. populateReasons stores the list and the current time. getReportReasons emits
 * the cached list only while the stored text is non-blank and less than two days old. Otherwise it
 * completes empty. reportUser emits nothing, so this source only stores and reads reasons.
 */
package com.oblera.domain.messaging.repositories.source.report

import android.content.SharedPreferences
import android.text.format.DateUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.model.ReportReasonList

import io.reactivex.Observable

class SharedPreferencesReportDataSource(
    private val sharedPreferences: SharedPreferences,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
    private val locale: String
) : ReportDataSource {

    override fun getReportReasons(userId: String): Observable<ReportReasonList> =
        if (isCached())
            /**
             * The anonymous TypeToken keeps the List<ReportReason> element type for Gson.
             */
            Observable.just(
                ReportReasonList(
                    Gson().fromJson(
                        getReasonsFromPreference(),
                        object : TypeToken<List<ReportReason>>() {}.type
                    ),
                    locale
                )
            )
        else Observable.empty()

    override fun reportUser(
        userId: String,
        reason: ReportReason,
        reportedUserId: String,
        itemType: String,
        itemId: String,
        reportTrackingId: String
    ): Observable<Boolean> = Observable.empty()

    override fun populateReasons(reasons: List<ReportReason>) {
        val edit = sharedPreferences.edit()
        edit.putString(
            reportReasonsPreferenceKey,
            Gson().toJson(reasons)
        )
        // Both values go into one editor, so the list and its timestamp are written together.
        edit.putLong(reportReasonsTimestampPreferenceKey, timeProvider.getTime())
        // apply writes asynchronously and reports no failure.
        edit.apply()
    }

    /**
     * Each locale gets its own pair of keys, so cached reasons for one locale never serve another.
     */
    private val reportReasonsPreferenceKey = "SharedPreferencesReportReasons-$locale"
    private val reportReasonsTimestampPreferenceKey = "SharedPreferencesReportReasonsTimestamp-$locale"

    /**
     * The age check is strict. Stored at t=1000, a read at 172801000 is exactly two days later and
     * is stale. A missing timestamp defaults to 0, so the age equals the current time.
     */
    private fun isValid(): Boolean =
        timeProvider.getTime() - sharedPreferences.getLong(
            reportReasonsTimestampPreferenceKey,
            0
        ) < twoDays

    private fun isCached(): Boolean = getReasonsFromPreference().isNotBlank() && isValid()

    /**
     * Both a missing key and a null value become an empty string, which isCached treats as not
     * cached.
     */
    private fun getReasonsFromPreference(): String =
        sharedPreferences.getString(
            reportReasonsPreferenceKey,
            ""
        ) ?: ""

    companion object {
        private const val twoDays = DateUtils.DAY_IN_MILLIS * 2
    }
}
