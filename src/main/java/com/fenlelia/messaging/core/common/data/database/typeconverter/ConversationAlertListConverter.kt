/*
 * Turns conversation alert lists into JSON text for one Room column and parses them back with a
 * Gson instance private to this file. A null or malformed column reads as an empty list, so entity
 * code never receives null from listFromString.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

private val GSON = GsonBuilder().create()

internal class ConversationAlertListConverter private constructor(private val gson: Gson) {

    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<ConversationAlert> = v?.run {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // ConversationAlert objects instead of untyped maps.
        val type = object : TypeToken<List<ConversationAlert>>() {}.type
        try {
            gson.fromJson<List<ConversationAlert>>(v, type)
        } catch (e: JsonSyntaxException) {
            Timber.tag("MESSAGING_TAG").e(e, "listFromString: JsonSyntaxException %s", v)
            emptyList()
        }
    } ?: emptyList()

    @TypeConverter
    fun stringFromList(list: List<ConversationAlert>?): String? {
        return list?.let {
            gson.toJson(list)
        }
    }

    @TypeConverter
    fun stringFromObject(conversationAlert: ConversationAlert?): String? {
        // A null alert stays null, giving SQL NULL; a non-null one becomes a JSON object, not an
        // array.
        return conversationAlert?.let {
            gson.toJson(conversationAlert)
        }
    }
}
