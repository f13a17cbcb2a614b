/*
 * Lets Room store integration action lists as JSON text, serialising with a Gson instance private
 * to this file. Reads map a null column to an empty list and recover from malformed JSON by
 * logging the raw text and returning an empty list.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

private val GSON = GsonBuilder().create()

internal class IntegrationActionListConverter private constructor(private val gson: Gson) {

    // Room builds the converter with this public no-argument constructor, which injects the shared
    // file-level Gson.
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<IntegrationAction> = v?.run {
        val type = object : TypeToken<List<IntegrationAction>>() {}.type
        try {
            gson.fromJson<List<IntegrationAction>>(v, type)
        } catch (e: JsonSyntaxException) {
            Timber.tag("MESSAGING_TAG").e(e, "listFromString: JsonSyntaxException %s", v)
            emptyList()
        }
    } ?: emptyList()

    @TypeConverter
    fun stringFromList(list: List<IntegrationAction>?): String? {
        return list?.let {
            gson.toJson(list)
        }
    }

    @TypeConverter
    fun stringFromObject(integrationAction: IntegrationAction?): String? {
        // Returns null for a null action; otherwise produces one JSON object, which is not the
        // array shape listFromString expects.
        return integrationAction?.let {
            gson.toJson(integrationAction)
        }
    }
}
