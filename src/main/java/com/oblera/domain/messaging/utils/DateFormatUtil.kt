/*
 * Parses a nullable string into a Date using a fixed pattern that ends in a numeric zone offset,
 * with the device's default locale.
 */
package com.oblera.domain.messaging.utils

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

fun String?.getDate(): Date? {
    var date: Date? = null
    // Null, empty and unparseable input all yield null; a parse error is logged, not thrown.
    if (this != null && isNotEmpty())
        try {
            val formatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            date = formatter.parse(this)
        } catch (e: ParseException) {
            Timber.tag(TAG_MESSAGING).e(e, "Error parsing message date")
        }
    return date
}
