/*
 * Moves a locale change onto the IO dispatcher and hands it to the injected ConfigurationResource,
 * which applies it.
 */
package com.zalsafen.lantevex.language.infraestructure

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import java.util.Locale
import kotlinx.coroutines.withContext

class ChangeDeviceLanguage(
    private val configurationResource: ConfigurationResource
) {
    suspend fun execute(locale: Locale) {
        withContext(DispatchersProvider.io) {
            configurationResource.updateLocale(locale)
        }
    }
}
