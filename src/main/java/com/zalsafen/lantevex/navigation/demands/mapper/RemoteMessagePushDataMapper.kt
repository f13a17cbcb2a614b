/*
 * Turns a Firebase push message's data map into either saved-search push data or a plain deep-link
 * push. The saved-searches value is looked up first in the map parsed from the "extra" JSON
 * string, or in the top-level data when there is no "extra" or it does not parse. Without that
 * value the message becomes a DeepLinkPushData. Otherwise the remaining fields are read from the
 * top-level data, and the push type falls back to a second parse of "extra".
 */
package com.zalsafen.lantevex.navigation.demands.mapper

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.navigation.demands.model.DeepLinkPushData
import com.zalsafen.lantevex.navigation.demands.model.PushData
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.tracking.LogMessageTracker
import timber.log.Timber

class RemoteMessagePushDataMapper {

    /**
     * Parses the "extra" JSON as a flat string-to-string map. When the wrapper returns null, it
     * logs the raw text and returns null, so callers fall back to other data.
     */
    private fun parseExtraJson(extra: String, gsonWrapper: GsonWrapper): Map<String, String>? {
        val mapType = object : TypeToken<Map<String, String>>() { }.type
        return gsonWrapper.fromJson<Map<String, String>>(extra, mapType).also {
            if(it == null) Timber.i("Parsing extra error: $extra")
        }
    }

    /**
     * Example: for data {extra: '{"savedSearches":"s","pushType":"p"}'}, the saved searches come
     * from the parsed extra as "s". Top-level "pushType" is absent, so the push type is "p", taken
     * from the extra. When "extra" parses but lacks "savedSearches", the top-level data is not
     * checked.
     */
    fun fromPush(
        remoteMessage: RemoteMessage,
        data: Map<String, String>,
        gsonWrapper: GsonWrapper,
        logMessageTracker: LogMessageTracker
    ): PushData {

        // The saved searches may come inside the "extra" JSON payload or directly in the data
        return (data["extra"]
            ?.run { parseExtraJson(this, gsonWrapper) }
            ?: data)
                .let { dataMapped ->
                    val extra: String? = dataMapped["savedSearches"]
                    // The return here exits fromPush itself, not only the let block, so no
                    // SavedSearchesPushData is built.
                    if(extra == null) {
                        Timber.i("Get saved searches error: $data")
                        logMessageTracker.trackDebugMessage(
                            """
            [RemoteMessagePushDataMapper]: No param `savedSearches` on remote message. Mapping to DeepLink notification.
            (data received: $data)
          """.trimIndent(), "PushNotification"
                        )
                        return DeepLinkPushData(remoteMessage)
                    }

                    // Every field from here on is read from the raw top-level data, even when
                    // savedSearches came from the parsed extra.
                    val isLantevexNotification = data["isLantevexNotification"].toBooleanOrDefault()
                    // Passes 0 as the default for the property count.
                    val propertyCount = data["propertyCount"].toIntOrDefault(0)
                    // The top-level key is "push_type" for Lantevex notifications and "pushType"
                    // otherwise. If it is absent, "pushType" inside the "extra" JSON is used
                    // instead.
                    val pushType =
                        getPushType(data, isLantevexNotification) ?: getPushTypeFromSnsPush(data, gsonWrapper)
                    val messageInfo = data["messageInfo"]
                    val url = data["Url"]
                    // Keeps the unparsed "extra" JSON string, or null when it is absent.
                    val extraRecovered = data["extra"]
                    val savedSearches = extra
                    // Two notification ids are read under different keys, and both are passed on
                    // unchanged.
                    val notificationId = data["NotificationId"]
                    val notificationIdSpanish = data["notification_id"]
                    val searchTrackingCode = data["stc"]
                    val frequency = data["frequency"]
                    val userId = data["userId"]
                    SavedSearchesPushData(
                        remoteMessage,
                        propertyCount,
                        pushType,
                        messageInfo,
                        url,
                        extraRecovered,
                        savedSearches,
                        notificationId,
                        isLantevexNotification,
                        notificationIdSpanish,
                        searchTrackingCode,
                        frequency,
                        userId
                    )
                }
    }

    /**
     * Picks the top-level push type key according to the Lantevex flag, and returns null when that
     * key is missing.
     */
    private fun getPushType(dataMapped: Map<String, String>, isLantevexNotification: Boolean): String? =
        if (isLantevexNotification) dataMapped["push_type"]
        else dataMapped["pushType"]

    /**
     * Parses "extra" again on its own. The result is null when extra is absent, does not parse, or
     * has no "pushType".
     */
    private fun getPushTypeFromSnsPush(
        data: Map<String, String>,
        gsonWrapper: GsonWrapper
    ): String? {
        return data["extra"]
            ?.run { parseExtraJson(this, gsonWrapper) }
            ?.run { this["pushType"] }
    }
}
