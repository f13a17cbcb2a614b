/*
 * Switches the app language on the io dispatcher: it sets the JVM default Locale first, then
 * passes the same locale into the Android resource configuration.
 */
package com.zalsafen.lantevex.language.infrastructure

import com.zalsafen.lantevex.base.coroutines.DispatchersProvider

import java.util.Locale

import kotlinx.coroutines.withContext

class ChangeDeviceLanguage(private val configurationResource: ConfigurationResource) {

    suspend fun execute(locale: Locale) = withContext(DispatchersProvider.io) {
        Locale.setDefault(locale)
        configurationResource.updateLocale(locale)
    }
}
