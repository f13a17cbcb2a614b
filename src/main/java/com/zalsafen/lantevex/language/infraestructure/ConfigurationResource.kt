/*
 * Abstraction for applying a locale, keeping ChangeDeviceLanguage free of Android configuration
 * calls.
 */
package com.zalsafen.lantevex.language.infraestructure

import java.util.Locale

interface ConfigurationResource {
    suspend fun updateLocale(locale: Locale)
}
