/*
 * Applies a locale on Android in two stages. First it sets the app-wide locale list through
 * AppCompatDelegate on the main dispatcher. Then it rewrites the Resources configuration of both
 * the given context and its application context.
 */
package com.zalsafen.lantevex.language.infraestructure

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import java.util.Locale
import kotlinx.coroutines.withContext

class ConfigurationResourceAndroid(
    private val context: Context
) : ConfigurationResource {
    override suspend fun updateLocale(locale: Locale) {
        // Switches to the main dispatcher for the AppCompatDelegate call, because
        // ChangeDeviceLanguage starts this work on IO.
        withContext(DispatchersProvider.main) {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(locale.toLanguageTag())
            )
        }
        // Runs back on the caller's dispatcher, which is IO when called through
        // ChangeDeviceLanguage.
        updateContextConfiguration(locale)
    }

    private fun updateContextConfiguration(locale: Locale) {
        updateConfiguration(context, locale)
        updateConfiguration(context.applicationContext, locale)
    }

    private fun updateConfiguration(
        context: Context,
        locale: Locale
    ) {
        // Works on a copy of the current configuration and sets both the primary locale and a
        // one-entry locale list.
        val configuration = Configuration(context.resources.configuration).apply {
            this.setLocale(locale)
            this.setLocales(LocaleList(locale))
        }
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
