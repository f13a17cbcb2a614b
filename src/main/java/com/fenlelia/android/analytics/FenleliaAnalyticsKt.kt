@file:JvmName("FenleliaAnalyticsKt")

package com.fenlelia.android.analytics

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

/**
 * This method will retrieve the value of a [CompletableDeferred] if it is completed,
 * and `null` if not.
 */
@Suppress("unused")
internal fun <T> CompletableDeferred<T>.getNullable(): T? {
    return if (isCompleted) {
        // Returns at once because the deferred is already complete; if it completed exceptionally,
        // await rethrows that exception.
        runBlocking { await() }
    } else {
        null
    }
}
