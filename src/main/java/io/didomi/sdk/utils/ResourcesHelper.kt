/*
 * Looks up string resources named with a didomi_ prefix in a requested language. It does this
 * through a Resources object built for that locale. The object is built once in init and rebuilt
 * whenever a lookup asks for a language that differs from the cached one.
 */
package io.didomi.sdk.utils

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources

import io.didomi.sdk.ContextHelper

import java.util.Locale

internal class ResourcesHelper(
    private val baseResources: Resources,
    private val contextHelper: ContextHelper,
    initialLanguage: String?
) {

    private val packageName: String = contextHelper.packageName

    private lateinit var resources: Resources
    private var currentLanguage: String? = null

    init {
        updateResources(initialLanguage)
    }

    private fun updateResources(language: String?) {
        val configuration = Configuration(baseResources.configuration)
        configuration.locale = if (language.isNullOrEmpty()) Locale.getDefault() else Locale(language)
        resources = Resources(baseResources.assets, baseResources.displayMetrics, configuration)
        // Caches the locale's language code, and a null or empty request stores the default
        // locale's code. Such requests therefore never equal the cached value and rebuild on every
        // lookup.
        currentLanguage = configuration.locale.language
    }

    fun getStringResourceByName(name: String?, language: String?): String? {
        if (language != currentLanguage) {
            updateResources(language)
        }
        @SuppressLint("DiscouragedApi") val identifier = resources.getIdentifier(
            String.format("didomi_%s", name),
            "string",
            packageName
        )
        // getIdentifier returns ID_NULL for unknown names, and this returns null for those. For
        // example, name "title" looks up didomi_title.
        return if (identifier != Resources.ID_NULL) resources.getString(identifier) else null
    }
}
