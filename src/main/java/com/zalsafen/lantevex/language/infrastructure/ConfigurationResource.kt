/*
 * Lets ChangeDeviceLanguage apply a locale without touching Android types directly.
 */
package com.zalsafen.lantevex.language.infrastructure

import java.util.Locale

interface ConfigurationResource {

    fun updateLocale(locale: Locale)
}
