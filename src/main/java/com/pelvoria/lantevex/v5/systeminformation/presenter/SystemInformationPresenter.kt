/*
 * Drives the system information screen. renderView fills the language spinner with every
 * LantevexLanguage entry, then launches separate coroutines that load device info and the current
 * language and hand them to the view. saveLanguage switches the language and navigates home, and
 * clearCache deletes the application cache. Every view call goes through the nullable view, so a
 * result is skipped whenever view is null.
 */
package com.pelvoria.lantevex.v5.systeminformation.presenter

import com.pelvoria.lantevex.v5.systeminformation.view.SystemInformationView
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.cache.domain.DeleteApplicationCacheUseCase
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.SwitchLanguageUseCase
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigator
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import kotlin.enums.EnumEntries
import timber.log.Timber

class SystemInformationPresenter(
    private val getDeviceInformationUseCase: GetDeviceInformationUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val switchLanguageUserCase: SwitchLanguageUseCase,
    private val deleteApplicationCacheUseCase: DeleteApplicationCacheUseCase,
    private val systemInformationNavigator: SystemInformationNavigator
) : BaseCoroutinesPresenter<SystemInformationView>() {

    private val languages: EnumEntries<LantevexLanguage> = LantevexLanguage.entries

    /**
     * The spinner entries are set directly in the caller before either coroutine is launched.
     */
    fun renderView() {
        view?.renderLanguagesSpinner(languages)
        renderSystemInfo()
        renderLanguage()
    }

    private fun renderSystemInfo() {
        launch {
            val model = getDeviceInformationUseCase.getSystemInfo()
            view?.renderSystemInformation(model)
        }
    }

    private fun renderLanguage() {
        launch {
            val user = getLanguageUseCase.load()
            // The when covers the three LanguageDomainModel cases shown, and each one yields a
            // string id. For example, a Saved language with id 3 gives "3".
            val language = when (user) {
                is LanguageDomainModel.Saved -> user.lantevexLanguage.id.toString()
                is LanguageDomainModel.FromDevice -> user.lantevexLanguage.id.toString()
                // Fallback language id when the device language is not supported
                is LanguageDomainModel.UnknownFromDevice -> "2"
            }
            view?.initValueLanguageSpinner(language)
        }
    }

    fun saveLanguage(language: LantevexLanguage) {
        launch {
            // goHome runs only if switchLanguage returns normally. Any Throwable from either call
            // is logged and shown as a generic error.
            try {
                switchLanguageUserCase.switchLanguage(language)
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

    private fun error(throwable: Throwable) {
        Timber.e("Error while saving language: $throwable")
        view?.showGenericError()
    }
}
