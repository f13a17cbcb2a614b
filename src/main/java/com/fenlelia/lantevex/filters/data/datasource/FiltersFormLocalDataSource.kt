/*
 * Keeps a filters form as JSON in app-private file storage, falling back to a raw resource bundled
 * with the app until a copy has been saved. load reads the text via doLoad on the IO dispatcher
 * and parses it with Gson. save writes the JSON via doSave, then records the save time, the given
 * API version and the form version in private preferences.
 */
package com.fenlelia.lantevex.filters.data.datasource

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.lantevex.filters.data.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader

private const val FILTERS_FORM_PREFERENCES = "filters-form.prefs"
private const val FILTERS_FORM_LAST_UPDATE_API_VERSION = "lastApiVersion"
private const val FILTERS_FORM_FILE = "filters-form.json"
private const val FILTERS_FORM_LAST_UPDATE_FORM_VERSION = "lastFormVersion"
private const val FILTERS_FORM_LAST_UPDATE_TIMESTAMP = "lastFormUpdate"

class FiltersFormLocalDataSource(
    private val context: Context,
    private val apiVersion: String,
    private val formVersionDataSource: FiltersFormVersionDataSource
) {

    /**
     * Lazy, so the preferences file is opened only on the first save.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(FILTERS_FORM_PREFERENCES, MODE_PRIVATE)
    }

    /**
     * Read once per instance, on the first save, then reused for later saves.
     */
    private val formVersion by lazy { formVersionDataSource.version() }

    /**
     * Returns null when the form cannot be read or its JSON does not parse into
     * FormContainerDto; both failures are swallowed.
     */
    suspend fun load(): FormContainerDto? {
        val json = doLoad() ?: return null

        return runCatching {
            Gson().fromJson(json, FormContainerDto::class.java)
        }.getOrNull()
    }

    suspend fun save(form: FormContainerDto) {
        // coroutineScope waits for the launched child, so save returns only after the write and
        // the preference update both finish.
        coroutineScope {
            launch {
                doSave(form)
                // Runs even when the write failed, because doSave catches and logs its own
                // exceptions.
                updateLastAccess()
            }
        }
    }

    private suspend fun doLoad(): String? =
        runCatching {
            withContext(Dispatchers.IO) {
                // The saved form, else the one the app carries.
                val savedForm = context.getFileStreamPath(FILTERS_FORM_FILE)
                (if (savedForm.exists()) savedForm.inputStream() else context.resources.openRawResource(R.raw.filter_form_new))
                    .use { openedFile ->
                        BufferedReader(InputStreamReader(openedFile))
                            .use { it.readText() }
                    }
            }
        }.getOrNull()

    private suspend fun doSave(form: FormContainerDto) {
        try {
            withContext(Dispatchers.IO) {
                // Serializing inside the try means a Gson failure is logged too, not thrown to the
                // caller.
                val json = Gson().toJson(form)
                context
                    .openFileOutput(FILTERS_FORM_FILE, MODE_PRIVATE)
                    .use { it.writer().use { writer -> writer.write(json) } }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun updateLastAccess() {
        // The androidx edit extension applies the changes asynchronously by default.
        preferences.edit {
            putLong(
                FILTERS_FORM_LAST_UPDATE_TIMESTAMP,
                System.currentTimeMillis()
            )
            putString(
                FILTERS_FORM_LAST_UPDATE_API_VERSION,
                apiVersion
            )
            putString(
                FILTERS_FORM_LAST_UPDATE_FORM_VERSION,
                formVersion
            )
        }
    }
}
