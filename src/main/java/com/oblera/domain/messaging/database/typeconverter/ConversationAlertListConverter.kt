/*
 * Stores ConversationAlert values in Room as JSON text: lists and single alerts are written with
 * Gson, and columns are read back only as lists.
 */
package com.oblera.domain.messaging.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.oblera.domain.messaging.model.ConversationAlert
import timber.log.Timber

class ConversationAlertListConverter private constructor(private val gson: Gson) {
    /**
     * Public no-argument constructor that Room can call; it hands GSON to the private one, which
     * keeps the Gson as a field.
     */
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<ConversationAlert> {
        return v?.let {
            // The TypeToken captures the generic List<ConversationAlert> type, which a plain class
            // literal would lose to erasure.
            val listType = object : TypeToken<List<ConversationAlert>>() {}.type
            try {
                gson.fromJson(it, listType)
            } catch (ex: JsonSyntaxException) {
                // Ignore wrong formatted messages
                Timber.tag("MESSAGING_TAG").e(ex, "listFromString: JsonSyntaxException %s", it)
                emptyList()
            }
        } ?: emptyList()
    }

    @TypeConverter
    fun stringFromList(list: List<ConversationAlert>?): String? {
        return list?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun stringFromObject(conversationAlert: ConversationAlert?): String? {
        return conversationAlert?.let {
            gson.toJson(it)
        }
    }
}
