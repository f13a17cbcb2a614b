/*
 * Parses ISO-8601-style timestamp text into a Date. It returns null for null input or for text
 * that fails to parse, and logs the parse error.
 */
package com.fenlelia.messaging.core.common.data.utils

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
private const val DATE_FORMAT_WITH_SECOND_FRACTION = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

fun String?.getDate(): Date? {
    var result: Date? = null
    this?.let {
        // Every z or Z, in any case, becomes +0000 so the Z pattern letter can read the offset. A
        // trailing Z therefore parses as UTC.
        val dateToParse = this.replace("Z", "+0000", ignoreCase = true)
        // Any dot in the text selects the millisecond pattern. Parsing uses the default locale.
        val hasSecondFraction = dateToParse.contains(".")
        val dateFormat =
            if (hasSecondFraction) DATE_FORMAT_WITH_SECOND_FRACTION else DATE_FORMAT
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        try {
            result = simpleDateFormat.parse(dateToParse)
        } catch (e: ParseException) {
            Timber.tag("MESSAGING_TAG").e(e, "Error parsing message date")
        }
    }
    return result
}
