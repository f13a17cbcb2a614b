/*
 * Builds a PushData from a push payload's string map. The property count defaults to 0 when it
 * cannot be parsed. The push type comes from the payload, or failing that from JSON in its extra
 * field.
 */
package com.zalsafen.lantevex.demands.push.domain.model

import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.base.utils.GsonWrapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault

data class PushData(val propertiesCounter: Int,
                    val pushType: String?,
                    val messageInfo: String?,
                    val url: String?,
                    val extra: String?) {

    companion object {
        fun fromPush(data: Map<String, String>): PushData {
            // Keys are matched exactly, so the url is read only from "Url" with that
            // capitalisation.
            return PushData(
                    data["propertyCount"].toIntOrDefault(0),
                    data["pushType"] ?: getPushTypeFromSnsPush(data),
                    data["messageInfo"],
                    data["Url"],
                    data["extra"])
        }

        private fun getPushTypeFromSnsPush(it: Map<String, String>): String? {
            val json = it["extra"]
            return if (json != null) {
                val gson = GsonWrapper()
                // The anonymous TypeToken subclass keeps the generic Map<String, String> type,
                // which Gson needs to build a typed map.
                val mapType = object : TypeToken<Map<String, String>>() {}.type
                val extraMap: Map<String, String>? = gson.fromJson<Map<String, String>>(json, mapType)
                // A null parsed map gives a null push type instead of throwing.
                extraMap?.get("pushType")
            } else {
                null
            }
        }
    }
}
