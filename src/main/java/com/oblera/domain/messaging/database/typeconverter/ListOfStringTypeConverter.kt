/*
 * Stores List<String> in Room as JSON arrays via GSON, writing "[]" for a null list and reading
 * null, empty or malformed text as an empty list.
 */
package com.oblera.domain.messaging.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class ListOfStringTypeConverter {
    @TypeConverter
    fun listFromString(value: String?): List<String> {
        // An empty string skips parsing; for example "" and null both reach the emptyList() at the
        // end.
        value?.takeIf { it.isNotEmpty() }?.let {
            val listType = object : TypeToken<List<String>>() {}.type
            try {
                return GSON.fromJson(it, listType) as List<String>
            } catch (ex: JsonSyntaxException) {
                // Ignore wrong frmated messages
                Timber.tag("MESSAGING_TAG").e(ex, "JsonSyntaxException with: $it")
            }
        }
        return emptyList()
    }

    @TypeConverter
    fun stringFromList(list: List<String>?): String {
        return list?.let {
            GSON.toJson(it)
        } ?: "[]"
    }
}
