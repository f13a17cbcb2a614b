/*
 * Stores string-keyed maps as JSON objects, in two variants that differ only in whether values may
 * be null. Reads turn null, empty or malformed text into an empty map and, unlike the list
 * converters, log nothing on failure.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

private val GSON = GsonBuilder().create()

internal class MapTypeConverter {

    @TypeConverter
    fun mapFromStringNullableValue(value: String?): Map<String, String?> {
        return if (value.isNullOrEmpty()) {
            mapOf()
        } else {
            try {
                // The elvis covers Gson returning null for the JSON literal null, e.g. "null" ->
                // null -> mapOf().
                GSON.fromJson(value, object : TypeToken<Map<String, String?>>() {}.type)
                    ?: mapOf()
            } catch (e: JsonSyntaxException) {
                mapOf()
            }
        }
    }

    @TypeConverter
    fun mapFromString(value: String?): Map<String, String> {
        return if (value.isNullOrEmpty()) {
            mapOf()
        } else {
            try {
                GSON.fromJson(value, object : TypeToken<Map<String, String>>() {}.type)
                    ?: mapOf()
            } catch (e: JsonSyntaxException) {
                mapOf()
            }
        }
    }

    @TypeConverter
    fun stringFromMap(map: Map<String, String>?): String? = map?.let { GSON.toJson(map) }

    @TypeConverter
    fun stringFromMapNullableValue(map: Map<String, String?>?): String? =
        map?.let { GSON.toJson(map) }
}
