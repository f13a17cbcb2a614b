/*
 * Turns AttachmentModel lists, or one AttachmentModel, into JSON for a Room column and parses such
 * JSON back into a list, through the Gson given to the private constructor.
 */
package com.oblera.domain.messaging.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.oblera.domain.messaging.database.model.AttachmentModel
import timber.log.Timber

/**
 * Convert list of AttachmentModel objects and a String object, to be stored in the Room database and vice versa.
 */
class AttachmentsListConverter private constructor(private val gson: Gson) {

    /**
     * Room creates converters through this no-argument constructor, which supplies GSON.
     */
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<AttachmentModel> {
        return v?.let {
            val listType = object : TypeToken<List<AttachmentModel>>() {}.type
            try {
                gson.fromJson(it, listType)
            } catch (ex: JsonSyntaxException) {
                // Ignore wrong formatted messages
                Timber.tag("MESSAGING_TAG").e(ex, "listFromString: JsonSyntaxException %s", it)
                // Malformed JSON reads as an empty list, the same result a null column gives,
                // while a null list is stored as null.
                emptyList()
            }
        } ?: emptyList()
    }

    @TypeConverter
    fun stringFromList(list: List<AttachmentModel>?): String? {
        return list?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun stringFromObject(attachment: AttachmentModel?): String? {
        return attachment?.let {
            gson.toJson(it)
        }
    }
}
