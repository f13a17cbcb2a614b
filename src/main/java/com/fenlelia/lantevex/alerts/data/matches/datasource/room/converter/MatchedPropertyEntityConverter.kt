/*
 * Turns a list of matched properties into one JSON string, and back again, so the list can be
 * stored in a single text column. Both directions go through the GsonWrapper that Koin injects.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.converter

import androidx.room.TypeConverter
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MatchedPropertyEntityConverter : KoinComponent {

    /**
     * The wrapper is resolved lazily on first use, so Koin must be started before either
     * conversion runs.
     */
    private val gsonWrapper: GsonWrapper by inject()

    @TypeConverter
    @JvmStatic
    fun toString(matchedPropertiesEntity: List<MatchedPropertyDataModel>): String {
        return gsonWrapper.toJson(matchedPropertiesEntity)
    }

    @TypeConverter
    @JvmStatic
    fun toList(data: String): List<MatchedPropertyDataModel> {
        val type = object : TypeToken<List<MatchedPropertyDataModel>>() {}.type
        // If parsing yields null, the result is an empty list, so callers reading a row never
        // receive a null list.
        return gsonWrapper.fromJson(data, type) ?: emptyList()
    }
}
