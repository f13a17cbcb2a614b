/*
 * Persists one version-discard record in SharedPreferences as a JSON string under one fixed key,
 * and reads it back through the injected Gson wrapper. Each update overwrites the previous record,
 * so only one version's discard state is kept at a time.
 */
package com.fenlelia.lantevex.inapp.updates.data.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenlelia.lantevex.inapp.updates.data.model.VersionDiscardEntity
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken

private const val IN_APP_UPDATES_DISCARD_VERSION_KEY = "IN_APP_UPDATES_DISCARD_VERSION"

class InAppUpdatesLocalDataSource(
    private val preferences: SharedPreferences,
    private val gsonWrapper: GsonWrapper
) {

    fun fetch(): VersionDiscardEntity? {
        val versionDiscardString =
            preferences.getString(IN_APP_UPDATES_DISCARD_VERSION_KEY, null)
        // Returns null when nothing has been saved yet, without calling the parser.
        return versionDiscardString?.let {
            gsonWrapper.fromJson<VersionDiscardEntity>(it, object : TypeToken<VersionDiscardEntity>() {}.type)
        }
    }

    fun update(entity: VersionDiscardEntity) {
        val versionDiscardSerialized = gsonWrapper.toJson(entity)
        preferences.edit {
            putString(IN_APP_UPDATES_DISCARD_VERSION_KEY, versionDiscardSerialized)
        }
    }
}
