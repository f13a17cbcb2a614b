/*
 * Applies a new locale to the device, then throws away state built under the old one: the HTTP
 * client cache and two form caches, one for filters and one for ad insertion.
 */
package com.zalsafen.lantevex.language.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.cache.data.repository.FormCacheRepository
import com.zalsafen.lantevex.language.infraestructure.ChangeDeviceLanguage
import com.zalsafen.lantevex.systembase.data.repository.HttpClientRepository
import java.util.Locale

class ChangeDeviceLanguageUseCase(
    private val changeDeviceLanguage: ChangeDeviceLanguage,
    private val httpClientRepository: HttpClientRepository,
    private val filtersCacheRepository: FormCacheRepository,
    private val adInsertionCacheRepository: FormCacheRepository
) : UseCase() {

    suspend fun execute(locale: Locale) {
        execute {
            changeDeviceLanguage.execute(locale)
            // The clearing comes after the locale change, so nothing cached before the switch is
            // reused once the new language is active.
            httpClientRepository.clearCache()
            filtersCacheRepository.invalidate()
            adInsertionCacheRepository.invalidate()
        }
    }
}
