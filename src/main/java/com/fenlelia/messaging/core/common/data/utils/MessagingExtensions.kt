package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Identity check, so an overridden equals is never consulted.
 */
fun Any?.isNull(): Boolean = this === null

fun Any?.isNotNull(): Boolean = !isNull()

/**
 * The same check in call form, `isNotNull(value)`.
 */
@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value.isNotNull()

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean = value.isNull()

/**
 * Returns `false` if this nullable Collection is either null or empty.
 */
fun <T> Collection<T>?.isNotEmpty(): Boolean = !(this == null || this.isEmpty())

@JvmName("isNotEmptyCollection")
fun <T> isNotEmpty(collection: Collection<T>?): Boolean = collection.isNotEmpty()

/**
 * returns `true` if this nullable Map is either `null` or empty.
 */
fun Map<*, *>?.isEmpty(): Boolean = this == null || this.isEmpty()

/**
 * returns `false` if this nullable Map is either `null` or empty.
 */
fun Map<*, *>?.isNotEmpty(): Boolean = !isEmpty()

@JvmName("isNotEmptyMap")
fun isNotEmpty(map: Map<*, *>?): Boolean = map.isNotEmpty()

@JvmName("isNotEmptyText")
fun isNotEmpty(text: CharSequence?): Boolean = text.isNotEmpty()

/**
 * Returns `false` if this nullable char sequence is either null or empty.
 */
fun CharSequence?.isNotEmpty(): Boolean = !isNullOrEmpty()

/**
 * Returns `true` if this nullable char sequence is either null or empty.
 */
fun CharSequence?.isEmpty(): Boolean = this == null || this.length == 0

/**
 * Runs transform only when both arguments are non-null; a null result can also come from transform
 * itself.
 */
inline fun <A, B, R> letNotNull(a: A?, b: B?, transform: (A, B) -> R): R? {
    return if (a != null && b != null) {
        transform(a,b)
    } else {
        null
    }
}

/**
 * Same contract with three arguments: any null skips transform and yields null.
 */
inline fun <A, B, C, R> letNotNull(a: A?, b: B?, c: C?, transform: (A, B, C) -> R): R? {
    return if (a != null && b != null && c != null) {
        transform(a,b,c)
    } else {
        null
    }
}

/**
 * Creates or overwrites the file and closes it even if copying throws; this input stream stays
 * open. Returns the number of bytes copied.
 */
fun InputStream.copyToFile(file: File): Long {
    return FileOutputStream(file).use { output ->
        copyTo(output)
    }
}

/**
 * A null jid becomes the text "null", which does not match and is returned unchanged. Example:
 * "a_b_c@host" gives "a_b".
 */
fun extractUserIdFromJid(jid: String?) : String {
    // keeps everything before the last "_suffix@domain" part
    val regex = "(.*)_[0-9a-zA-Z-]*@.*"
    return regex.toRegex().replace("" + jid, "$1")
}

inline fun List<IntegrationContext>.containsIntegrationName(integrationName: String): Boolean {

    if (this.isNullOrEmpty()) return false

    // Stops at the first action with a matching name, across all contexts.
    for (context in this) {
        val integrationActionList = context.integrationActionList

        if (!integrationActionList.isNullOrEmpty()) {
            for (action in integrationActionList) {
                if (action?.integrationName == integrationName) {
                    return true
                }
            }
        }
    }
    return false
}

inline fun List<IntegrationProvider>.filterByName(
    integrationName: String?
): IntegrationProvider? {
    // The first provider with an equal name wins; null when none match.
    for (i in indices) {
        val element = this[i]
        if (element.name == integrationName) {
            return element
        }
    }
    return null
}
