/*
 * Reads a bundled JSON form definition from the app's assets and parses it into a
 * FormContainerDto, returning null rather than throwing. load first gets the raw text from doLoad,
 * which reads the asset on the IO dispatcher, then parses it with the Gson wrapper.
 */
package com.fenlelia.realestate.pta.data.datasource

import android.content.Context
import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.core.utils.GsonWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader

class PTAFormLocalDataSource(
    private val context: Context,
    private val gson: GsonWrapper,
) {
    suspend fun load(
        action: String,
        language: String,
        version: String,
    ): FormContainerDto? {
        val jsonData = doLoad(action, language, version) ?: return null
        // A missing asset and malformed JSON both end as null, so callers cannot tell them apart.
        return runCatching {
            gson.fromJson(jsonData, FormContainerDto::class.java)
        }.getOrNull()
    }

    private suspend fun doLoad(
        action: String,
        language: String,
        version: String,
    ): String? =
        runCatching {
            withContext(Dispatchers.IO) {
                // The asset name joins the three arguments with hyphens, so "edit", "en", "2"
                // opens "edit-en-2.json".
                context.assets.open(
                    "$action-$language-$version.json",
                ).use { stream ->
                    BufferedReader(InputStreamReader(stream)).use { it.readText() }
                }
            }
        }.getOrNull()
}
