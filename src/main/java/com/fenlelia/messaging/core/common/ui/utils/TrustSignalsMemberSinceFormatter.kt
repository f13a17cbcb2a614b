package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import com.fenlelia.messaging.core.R
import java.util.Calendar
import java.util.Date

/**
 * Interface for formatting the "member since" date in the trust signals.
 *
 * Provides a functional way to convert a [Date] object representing the member's joining date
 * into a formatted string, using a [Context] for any necessary localized formatting.
 */
fun interface TrustSignalsMemberSinceFormatter {

    /**
     * Formats the given [date] as a "member since" string.
     *
     * @param context The [Context] used for accessing resources or localization.
     * @param date The [Date] representing when the user became a member.
     * @return A formatted [String] indicating the member since date.
     */
    fun format(context: Context, date: Date): String

    companion object {

        /**
         * Default implementation of [TrustSignalsMemberSinceFormatter].
         *
         * Formats the "member since" date by extracting the year from the [date]
         * and inserting it into a string resource for localization.
         * For example, if the date is in the year 2020, the result might be:
         * "Member since 2020" in the user's locale.
         *
         * @return A formatted [String] indicating the member since date.
         */
        val DefaultFormatter = TrustSignalsMemberSinceFormatter { context, date ->
            val year = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
            // The year is passed as a String, so the resource placeholder must accept a string
            // argument.
            context.getString(R.string.mc_conversation_trust_signals_member_since, year.toString())
        }
    }
}
