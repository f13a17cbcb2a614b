/*
 * Drives the system information screen. renderView emits a Loaded state listing every language
 * title, then starts two coroutines that send the device details and the current language title as
 * side effects. saveLanguage maps a chosen title back to a language, switches to it and navigates
 * home, and reports any failure as a generic error. clearCache deletes the application cache.
 */
package com.pelvoria.lantevex.v5.systeminformation.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.cache.domain.DeleteApplicationCacheUseCase
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.SwitchLanguageUseCase
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigator
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import timber.log.Timber

class SystemInformationViewModel(
    private val getDeviceInformationUseCase: GetDeviceInformationUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val switchLanguageUserCase: SwitchLanguageUseCase,
    private val deleteApplicationCacheUseCase: DeleteApplicationCacheUseCase,
    private val systemInformationNavigator: SystemInformationNavigator,
) : BaseViewModel<Nothing, SystemInformationSideEffect, SystemInformationState>() {

    /**
     * Declaration order of the enum; the titles in Loaded follow this order.
     */
    private val languages = LantevexLanguage.entries

    fun renderView() {
        // The state is emitted before either coroutine is launched, so the title list is in place
        // before any side effect is sent.
        emitSuccess(SystemInformationState.Loaded(languagesList = languages.map { it.title }))

        renderSystemInfo()

        renderLanguage()
    }

    private fun renderSystemInfo() {
        launch {
            val systemInfo = getDeviceInformationUseCase.getSystemInfo()

            emitSideEffect(SystemInformationSideEffect.ShowSystemInfo(systemInfo))
        }
    }

    private fun renderLanguage() {
        launch {
            // Saved and FromDevice both yield the enum's title. UnknownFromDevice falls back to a
            // fixed Spanish title.
            val currentLanguage = getLanguageUseCase.load().let { language ->
                when (language) {
                    is LanguageDomainModel.Saved -> language.lantevexLanguage.title
                    is LanguageDomainModel.FromDevice -> language.lantevexLanguage.title
                    is LanguageDomainModel.UnknownFromDevice -> "Espa\u00f1ol"
                }
            }

            emitSideEffect(SystemInformationSideEffect.InitLanguage(currentLanguage))
        }
    }

    fun saveLanguage(language: String) {
        launch {
            // Any throwable from mapping the title, switching or navigating ends here, so goHome
            // runs only after the switch has returned.
            try {
                val lantevexLanguage = LantevexLanguage.from(language)

                switchLanguageUserCase.switchLanguage(lantevexLanguage)

                systemInformationNavigator.goHome()
            } catch (throwable: Throwable) {
                error(throwable)
            }
        }
    }

    fun clearCache() {
        launch {
            deleteApplicationCacheUseCase.deleteCache()
        }
    }

    /**
     * Logs the throwable with a language-saving message and emits ShowGenericError. Only
     * saveLanguage calls this.
     */
    private fun error(throwable: Throwable) {
        Timber.e("Error while saving language: $throwable")

        emitSideEffect(SystemInformationSideEffect.ShowGenericError)
    }
}
