/*
 * Stores string lists as JSON arrays, normalising null on both sides so a list never comes back
 * from storage as null.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

private val GSON = GsonBuilder().create()

internal class ListOfStringTypeConverter {

    @TypeConverter
    fun listFromString(value: String?): List<String>? {
        // Null and empty text both skip parsing and fall through to emptyList; a parse failure is
        // logged and falls through too.
        if (!value.isNullOrEmpty()) {
            val type = object : TypeToken<List<String>>() {}.type
            try {
                return GSON.fromJson<List<String>>(value, type)
            } catch (e: JsonSyntaxException) {
                Timber.tag("MESSAGING_TAG").e(e, "JsonSyntaxException with: $value")
            }
        }
        return emptyList()
    }

    @TypeConverter
    fun stringFromList(list: List<String>?): String = list?.let { GSON.toJson(list) } ?: "[]"
}
