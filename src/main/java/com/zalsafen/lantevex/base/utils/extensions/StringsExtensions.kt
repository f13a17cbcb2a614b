/*
 * Null-tolerant conversions to numbers, lists and maps, helpers that turn default values into
 * null, URL query parsing, formatting, and a helper that runs a block on the computation
 * dispatcher. Query parsing chains decodeUrl, toStringListOrEmpty and toHashMapOrEmpty.
 */
@file:JvmName("StringsExtensions")

package com.zalsafen.lantevex.base.utils.extensions

import android.graphics.Color

import androidx.annotation.ColorInt

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@JvmOverloads
fun String?.toDoubleOrDefault(defaultValue: Double = 0.0): Double = this?.toDoubleOrNull() ?: defaultValue

@JvmOverloads
fun String?.toIntOrDefault(defaultValue: Int = 0): Int = this
    ?.replace(Regex("[^0-9]"), "")
    ?.toIntOrNull()
    ?: defaultValue

@JvmOverloads
fun String?.toIntListOrEmpty(delimiter: String = " "): List<Int> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        // Tokens that are blank or are not integers are dropped, so "1 x 3" gives [1, 3].
        this.split(delimiter).mapNotNull { it.trim().toIntOrNull() }
    }
}

@JvmOverloads
fun String?.toStringListOrEmpty(delimiter: String = "&"): List<String> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.split(delimiter)
    }
}

@JvmOverloads
fun String?.toLongOrDefault(defaultValue: Long = 0): Long = this
    ?.replace(Regex("[^0-9]"), "")
    ?.toLongOrNull()
    ?: defaultValue

fun String?.toHashMapOrEmpty(
    delimiterParams: String,
    delimiterValue: String
): Map<String, String> =
    this.toStringListOrEmpty(delimiterParams)
        .map { params ->
            val paramValue = params.toStringListOrEmpty(delimiterValue)
            // Only the first two parts are used, so "a=b=c" gives a to b. Segments without the
            // value delimiter all map to one "" entry, and a repeated key keeps its last value.
            if (paramValue.size > 1) {
                Pair(paramValue[0], paramValue[1])
            } else {
                Pair("", "")
            }
        }.toMap()

fun String?.toBooleanOrDefault(defaultValue: Boolean = false): Boolean =
    this?.toBoolean() ?: defaultValue

fun Number?.toDoubleOrDefault(defaultValue: Double = 0.0): Double =
    this?.toDouble() ?: defaultValue

fun Int?.toIntOrDefault(defaultValue: Int = 0): Int = this ?: defaultValue

fun Boolean?.toBooleanOrDefault(defaultValue: Boolean = false): Boolean = this ?: defaultValue

/**
 * An empty collection counts as default as well, so it returns null even when defaultValue is
 * something else.
 */
fun <T> T.getIfNotDefault(defaultValue: T? = null): T? {
    return when (this) {
        is Collection<*> -> {
            if (this.isEmpty() || this == defaultValue) {
                null
            } else {
                this
            }
        }
        else -> {
            if (this == defaultValue) {
                null
            } else {
                this
            }
        }
    }
}

inline fun <T> T.doIfNotDefault(defaultValue: T? = null, operation: (T) -> Unit) {
    getIfNotDefault(defaultValue)?.let { operation(it) }
}

inline fun <T> T.getIfEqual(other: T, operation: ((Boolean) -> Unit)) {
    operation(this == other)
}

fun MutableMap<String, String>.putNotNull(pair: Pair<String, String?>) {
    // Null or blank values are skipped, and any entry already stored for the key stays as it was.
    if (!pair.second.isNullOrBlank()) {
        this[pair.first] = pair.second.orEmpty()
    }
}

@JvmOverloads
fun String?.decodeUrl(encFormat: String = "UTF-8"): String =
    URLDecoder.decode(
        this.orEmpty(),
        encFormat
    ) ?: ""

fun String?.urlQueryParams(encFormat: String = "UTF-8"): Map<String, String> =
    linkedMapOf<String, String>().also {
        val decodeUrl = this.decodeUrl(encFormat)
        // Decoding happens before splitting, so an encoded & or = inside a value turns into a
        // separator. Only the text between the first and second ? is parsed.
        val params = decodeUrl.toStringListOrEmpty("?")
        if (params.size > 1) {
            it.putAll(params[1].toHashMapOrEmpty("&", "="))
        }
    }

fun Int.toDecimalFormat(pattern: String = "#,##0"): String {
    val formatter = DecimalFormat(pattern)
    return formatter.format(this)
}

fun String.nullIfEmpty(): String? =
    if (this.isEmpty()) null else this

fun Double.nullIfDefault(): Double? =
    if (this == 0.0) null else this

fun Int.nullIfDefault(): Int? =
    if (this == 0) null else this

fun Boolean.nullIfFalse(): Boolean? =
    if (!this) null else true

fun <T> List<T>.nullIfEmpty(): List<T>? =
    if (this.isEmpty()) null else this

fun String?.tryParseColor(@ColorInt defaultColor: Int): Int = try {
    Color.parseColor(this)
} catch (exception: Exception) {
    defaultColor
}

fun Double.round(scale: Int): Double {
    var bigDecimal = BigDecimal.valueOf(this)
    // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675.round(2) gives
    // 2.68 rather than the 2.67 that binary rounding would give.
    bigDecimal = bigDecimal.setScale(scale, RoundingMode.HALF_UP)
    return bigDecimal.toDouble()
}

suspend fun <R> mapView(code: suspend CoroutineScope.() -> R): R =
    withContext(DispatchersProvider.computation) {
        return@withContext code()
    }
