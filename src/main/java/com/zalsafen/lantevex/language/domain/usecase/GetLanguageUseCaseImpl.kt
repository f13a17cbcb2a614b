/*
 * Works out the language to use by comparing the saved choice with the device language, and tags
 * the result with where it came from.
 */
package com.zalsafen.lantevex.language.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.data.repository.LanguageRepository
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel

class GetLanguageUseCaseImpl(
    private val languageRepository: LanguageRepository
) : UseCase(),
    GetLanguageUseCase {

    override suspend fun load(): LanguageDomainModel {
        return execute {
            // When a language is saved, the device language wins whenever the repository can map
            // it, and the saved one is kept only if the device lookup fails.
            when (val savedLanguageIdResult = languageRepository.loadSavedLanguage()) {
                is Either.Right -> {
                    val savedLanguage = savedLanguageIdResult.value
                    languageRepository.loadDeviceLanguage().fold(
                        ifLeft = { _ ->
                            LanguageDomainModel.Saved(
                                savedLanguage
                            )
                        },
                        ifRight = { deviceLanguage ->
                            if (savedLanguage.id != deviceLanguage.id) {
                                // Keeps storage in step with the device: for example, if Spanish
                                // is saved but the device maps to English, English's id is written
                                // and Saved(English) is returned.
                                languageRepository.saveLanguage(deviceLanguage.id)
                            }
                            LanguageDomainModel.Saved(deviceLanguage)
                        }
                    )
                }

                is Either.Left -> {
                    // When nothing is saved, this branch writes nothing, and persisting is left to
                    // the caller.
                    when (val deviceLanguageResult = languageRepository.loadDeviceLanguage()) {
                        is Either.Right -> LanguageDomainModel.FromDevice(
                            deviceLanguageResult.value
                        )

                        is Either.Left -> {
                            // The Left value is matched against language codes, so it is treated
                            // as a raw device code that the repository could not map.
                            val deviceId = deviceLanguageResult.value
                            val deviceLanguage =
                                LantevexLanguage.entries.find { it.getLanguageCode() == deviceId }
                            // A code that matches no entry falls back to the default language's
                            // code, returned as UnknownFromDevice.
                            deviceLanguage?.let {
                                LanguageDomainModel.FromDevice(
                                    it
                                )
                            } ?: LanguageDomainModel.UnknownFromDevice(DEFAULT_APPS_LANGUAGE.getLanguageCode())
                        }
                    }
                }
            }
        }
    }
}
