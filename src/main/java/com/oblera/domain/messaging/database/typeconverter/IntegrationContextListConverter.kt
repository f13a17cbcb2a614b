/*
 * Serializes IntegrationContext objects for Room columns as JSON, both as lists and one at a time,
 * and deserializes a column only into a List<IntegrationContext>.
 */
package com.oblera.domain.messaging.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.oblera.domain.messaging.model.IntegrationContext
import timber.log.Timber

/**
 * Convert list of IntegrationContext objects and a String object, to be stored in the Room database and vice versa.
 */
class IntegrationContextListConverter private constructor(private val gson: Gson) {

    /**
     * Room needs a no-argument constructor; this one delegates to the private constructor with
     * GSON.
     */
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<IntegrationContext> {
        return v?.let {
            val listType = object : TypeToken<List<IntegrationContext>>() {}.type
            try {
                gson.fromJson(it, listType)
            } catch (ex: JsonSyntaxException) {
                // Ignore wrong formatted messages
                Timber.tag("MESSAGING_TAG").e(ex, "listFromString: JsonSyntaxException %s", it)
                // Falling back to an empty list keeps one unparsable row from failing the whole
                // read with an exception.
                emptyList()
            }
        } ?: emptyList()
    }

    @TypeConverter
    fun stringFromList(list: List<IntegrationContext>?): String? {
        return list?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun stringFromObject(integrationContext: IntegrationContext?): String? {
        // A null object maps to a null column value.
        return integrationContext?.let {
            gson.toJson(it)
        }
    }
}
