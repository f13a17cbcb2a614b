/*
 * Converts MessageTemplate data between Kotlin objects and JSON text for Room: lists and single
 * templates go out through Gson, and stored text comes back as a list.
 */
package com.oblera.domain.messaging.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.oblera.domain.messaging.model.MessageTemplate
import timber.log.Timber

/**
 * Convert list of MessageTemplate objects and a String object, to be stored in the Room database and vice versa.
 */
class MessageTemplateListConverter private constructor(private val gson: Gson) {

    /**
     * Room calls this no-argument constructor, which passes GSON to the private one.
     */
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<MessageTemplate> {
        return v?.let {
            val listType = object : TypeToken<List<MessageTemplate>>() {}.type
            try {
                // Gson reads the JSON array into a List<MessageTemplate>; for example, an array of
                // two objects yields two templates.
                gson.fromJson(it, listType)
            } catch (ex: JsonSyntaxException) {
                // Ignore wrong frmated messages
                Timber.tag("MESSAGING_TAG").e(ex, "listFromString: JsonSyntaxException %s", it)
                // Malformed text is logged and treated as no templates.
                emptyList()
            }
        } ?: emptyList()
    }

    @TypeConverter
    fun stringFromList(list: List<MessageTemplate>?): String? {
        return list?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun stringFromObject(messageTemplate: MessageTemplate?): String? {
        return messageTemplate?.let {
            gson.toJson(it)
        }
    }
}
