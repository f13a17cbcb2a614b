/*
 * Keeps a history of viewed properties as a single JSON list in SharedPreferences, with reads and
 * writes run on the IO dispatcher. Saving reads the whole list, drops entries equal to the new
 * one, adds the new one at the end and writes the list back. The most recent view therefore sits
 * last and appears only once.
 */
package com.zalsafen.lantevex.property.data.datasource.cache

import android.content.SharedPreferences

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.property.data.datasource.cache.model.ViewedPropertyDataModel

import kotlinx.coroutines.withContext

class ViewedPropertyCache(
    private val gson: GsonWrapper,
    private val sharedPreferences: SharedPreferences,
) {

    /**
     * Gson needs this token to rebuild the generic list type, which erasure hides at run time.
     */
    private val viewedPropertyToken by lazy { object : TypeToken<List<ViewedPropertyDataModel>>() {}.type }

    suspend fun saveViewedProperty(viewedProperty: ViewedPropertyDataModel) = withContext(DispatchersProvider.io) {
        val currentViewedProperties = getAllViewedProperty()
            .filter { it != viewedProperty }

        // With [A, B] stored, saving A gives [B, A].
        val newViewedProperties = currentViewedProperties + viewedProperty
        // apply() writes to disk in the background without reporting errors.
        sharedPreferences.edit()
            ?.putString(KEY_VIEWED_PROPERTY_JSON_DATA, gson.toJson(newViewedProperties))
            ?.apply()
    }

    suspend fun getViewedProperties(): List<ViewedPropertyDataModel> {
        return getAllViewedProperty()
    }

    private suspend fun getAllViewedProperty(): List<ViewedPropertyDataModel> =
        withContext(DispatchersProvider.io) {
            // A missing key falls back to the JSON of an empty list. A result that is not a list
            // becomes an empty list.
            gson.fromJson(
                sharedPreferences.getString(
                    KEY_VIEWED_PROPERTY_JSON_DATA,
                    gson.toJson(emptyList<ViewedPropertyDataModel>())
                ),
                viewedPropertyToken
            ) as? List<ViewedPropertyDataModel> ?: emptyList()
        }

    companion object {
        private const val KEY_VIEWED_PROPERTY_JSON_DATA = "Ads_Json"
    }
}
