/*
 * Converts a publication timestamp into an uppercase age label. A day difference of zero gives the
 * fixed last-24h text, and any other count gives a plural text filled with that count.
 */
package com.fenlelia.lantevex.newsfeed.presentation.mapper

import com.fenlelia.lantevex.newsfeed.presentation.R
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.presentation.StringProvider

class NoveltyRelativeDateMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: REDateUtils
) {

    fun map(publicationDate: String): String {
        val daysToNow =
            dateUtils.getDaysToNow(
                normalizeDateString(publicationDate),
                "yyyy-MM-dd'T'HH:mm:ss.SSS"
            )
        // For example, a result of 3 days picks the plural form for quantity 3, formats it with 3
        // and uppercases it. The Long count is narrowed to Int for the resource call.
        return (if (daysToNow == 0L) stringProvider.getString(R.string.newsfeed_card_novelty_last_24h)
        else stringProvider.getQuantityString(
            R.plurals.newsfeed_card_novelty_days,
            daysToNow.toInt(),
            daysToNow.toInt()
        )).uppercase()
    }

    private fun normalizeDateString(date: String): String {
        // Input without a trailing Z gets one added before it is parsed with the pattern above.
        return if (date.endsWith("Z")) date
        else "${date}Z"
    }
}
