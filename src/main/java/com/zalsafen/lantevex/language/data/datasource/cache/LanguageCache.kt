/*
 * Stores the chosen language id in SharedPreferences under one key and reads it back, with both
 * calls on the IO dispatcher so callers suspend rather than block.
 */
package com.zalsafen.lantevex.language.data.datasource.cache

import android.content.SharedPreferences
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

class LanguageCache(
    private val languageSharedPreferences: SharedPreferences
) {

    suspend fun saveLanguage(languageId: Int) = withContext(DispatchersProvider.io) {
        val editor = languageSharedPreferences.edit()
        editor.putInt(LANGUAGE_KEY, languageId)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    // 0 means no language has been saved yet
    suspend fun getLanguageId(): Int? = withContext(DispatchersProvider.io) {
        val languageId = languageSharedPreferences.getInt(LANGUAGE_KEY, 0)
        if (languageId != 0) languageId else null
    }

    companion object {
        private const val LANGUAGE_KEY = "UserLanguage"
    }
}
