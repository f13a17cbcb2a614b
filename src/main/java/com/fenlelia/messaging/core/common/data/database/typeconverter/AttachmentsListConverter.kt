/*
 * Converts attachment lists to and from JSON text so Room can keep them in one column, using a
 * Gson instance private to this file. Reading never yields null: a null column gives an empty
 * list, and malformed JSON is logged and also gives an empty list.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

private val GSON = GsonBuilder().create()

internal class AttachmentsListConverter private constructor(private val gson: Gson) {

    // Room creates converters through this no-argument constructor, which passes in the file-level
    // Gson.
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(v: String?): List<AttachmentModel> = v?.run {
        val type = object : TypeToken<List<AttachmentModel>>() {}.type
        try {
            gson.fromJson<List<AttachmentModel>>(v, type)
        } catch (e: JsonSyntaxException) {
            Timber.tag("MESSAGING_TAG").e(e, "listFromString: JsonSyntaxException %s", v)
            emptyList()
        }
    } ?: emptyList()

    @TypeConverter
    fun stringFromList(list: List<AttachmentModel>?): String? {
        return list?.let {
            gson.toJson(list)
        }
    }

    @TypeConverter
    fun stringFromObject(attachment: AttachmentModel?): String? {
        return attachment?.let {
            gson.toJson(attachment)
        }
    }
}
