/*
 * Applies a locale by building a Configuration that carries it and passing that Configuration to
 * Resources.updateConfiguration for the given context and for its application context.
 */
package com.zalsafen.lantevex.language.infrastructure

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

class ConfigurationResourceAndroid(private val context: Context) : ConfigurationResource {

    override fun updateLocale(locale: Locale) {
        val configuration = Configuration()
        configuration.setLocale(locale)
        updateContextConfiguration(configuration)
    }

    private fun updateContextConfiguration(configuration: Configuration) {
        updateContextConfiguration(context, configuration)
        // An Activity context can hold resources separate from the application's; when the two are
        // the same, the update simply runs twice.
        updateContextConfiguration(context.applicationContext, configuration)
    }

    private fun updateContextConfiguration(
        context: Context,
        configuration: Configuration
    ) {
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
