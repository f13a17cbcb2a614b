/*
 * Converts message template lists to JSON text for a Room column and back, with a Gson instance
 * private to this file. A null column or malformed JSON reads as an empty list, and the malformed
 * case is logged with the offending text.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

private val GSON = GsonBuilder().create()

internal class MessageTemplateListConverter private constructor(private val gson: Gson) {

    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<MessageTemplate> = v?.run {
        val type = object : TypeToken<List<MessageTemplate>>() {}.type
        try {
            gson.fromJson<List<MessageTemplate>>(v, type)
        } catch (e: JsonSyntaxException) {
            Timber.tag("MESSAGING_TAG").e(e, "listFromString: JsonSyntaxException %s", v)
            // The failure is absorbed here, so callers see an empty list and only the log holds
            // the bad text.
            emptyList()
        }
    } ?: emptyList()

    @TypeConverter
    fun stringFromList(list: List<MessageTemplate>?): String? {
        return list?.let {
            gson.toJson(list)
        }
    }

    @TypeConverter
    fun stringFromObject(messageTemplate: MessageTemplate?): String? {
        return messageTemplate?.let {
            // A single template becomes a JSON object, while a null template stays null.
            gson.toJson(messageTemplate)
        }
    }
}
