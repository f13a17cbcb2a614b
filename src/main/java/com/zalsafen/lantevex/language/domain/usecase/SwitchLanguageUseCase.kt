/*
 * Switches the app to a chosen language: it saves the id, applies the locale with its own cache
 * clearing, and then deletes the application cache.
 */
package com.zalsafen.lantevex.language.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.cache.domain.DeleteApplicationCacheUseCase
import com.zalsafen.lantevex.language.data.repository.LanguageRepository
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage

class SwitchLanguageUseCase(
    private val languageRepository: LanguageRepository,
    private val changeDeviceLanguageUseCase: ChangeDeviceLanguageUseCase,
    private val deleteApplicationCacheUseCase: DeleteApplicationCacheUseCase
) : UseCase() {

    suspend fun switchLanguage(lantevexLanguage: LantevexLanguage) {
        execute {
            // Saving first means the stored choice is already updated before the locale change and
            // cache deletion run.
            languageRepository.saveLanguage(lantevexLanguage.id)
            changeDeviceLanguageUseCase.execute(lantevexLanguage.toLocale())
            deleteApplicationCacheUseCase.deleteCache()
        }
    }
}
