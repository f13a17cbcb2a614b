/*
 * Persists integration context lists as JSON text through Room, using a Gson instance private to
 * this file. Writing keeps null as null, while reading turns a null column or unparsable JSON into
 * an empty list, logging the latter with its raw text.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

private val GSON = GsonBuilder().create()

internal class IntegrationContextListConverter private constructor(private val gson: Gson) {

    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<IntegrationContext> = v?.run {
        // TypeToken captures List<IntegrationContext> at runtime so Gson creates typed elements
        // rather than generic maps.
        val type = object : TypeToken<List<IntegrationContext>>() {}.type
        try {
            gson.fromJson<List<IntegrationContext>>(v, type)
        } catch (e: JsonSyntaxException) {
            Timber.tag("MESSAGING_TAG").e(e, "listFromString: JsonSyntaxException %s", v)
            emptyList()
        }
    } ?: emptyList()

    @TypeConverter
    fun stringFromList(list: List<IntegrationContext>?): String? {
        // A null list stays null and is stored as SQL NULL, which listFromString later reads back
        // as an empty list.
        return list?.let {
            gson.toJson(list)
        }
    }

    @TypeConverter
    fun stringFromObject(integrationContext: IntegrationContext?): String? {
        return integrationContext?.let {
            gson.toJson(integrationContext)
        }
    }
}
