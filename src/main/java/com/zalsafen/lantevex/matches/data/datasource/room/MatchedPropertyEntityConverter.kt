/*
 * Converts a list of MatchedPropertyDataModel to a JSON string and back so Room can keep it in one
 * column. The Gson wrapper is resolved lazily through Koin, so Koin must be started before Room
 * first calls either converter.
 */
package com.zalsafen.lantevex.matches.data.datasource.room

import androidx.room.TypeConverter
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.matches.data.model.MatchedPropertyDataModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MatchedPropertyEntityConverter: KoinComponent {

    private val gsonWrapper by inject<GsonWrapper>()

    @TypeConverter
    @JvmStatic
    fun toString(matchedPropertiesEntity: List<MatchedPropertyDataModel>): String {
        return gsonWrapper.toJson(matchedPropertiesEntity)
    }

    @TypeConverter
    @JvmStatic
    fun toList(data: String): List<MatchedPropertyDataModel> {
        val typeToken = object : TypeToken<List<MatchedPropertyDataModel>>() {}.type
        // A null parse result becomes an empty list, so this converter never hands Room a null
        // list.
        return gsonWrapper.fromJson<List<MatchedPropertyDataModel>>(data, typeToken) ?: emptyList()
    }
}
