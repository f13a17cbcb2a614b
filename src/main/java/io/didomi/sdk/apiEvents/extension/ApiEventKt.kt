/*
 * Decides whether an API event is sampled out by comparing a value derived from the user ID's last
 * two hex digits with the event's rate.
 */
package io.didomi.sdk.apiEvents.extension

import io.didomi.sdk.Log
import io.didomi.sdk.apiEvents.ApiEvent

private fun hexToDec(hex: String) = hex.toInt(16)

fun ApiEvent.shouldSkipEvent(): Boolean {
    var skip = true
    val rate = rate
    try {
        user.id.takeIf {
            it.length == 36
                    && it != "00000000-0000-0000-0000-000000000000"
                    && rate > 0
                    && rate <= 1
        }?.let { userId ->
            val userRate = hexToDec(userId.substring(userId.length - 2)) / 255.0
            // E.g. a last pair of "80" gives 128/255 ≈ 0.502, which is skipped at rate 0.5 and
            // kept at 0.6. Rejected IDs or rates, or a parse error, leave skip true.
            skip = userRate > rate
        }
    } catch (exception: Exception) {
        Log.e("Error while checking user UUID in API event", exception)
    }
    return skip
}
