/*
 * Makes sure a language id is stored once the language is resolved: a device-derived language is
 * saved as is, an unrecognised device language saves the default, and an existing saved choice is
 * left untouched.
 */
package com.zalsafen.lantevex.language.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.data.repository.LanguageRepository
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel

class InitializeLanguageUseCase(
    private val getLanguageUseCase: GetLanguageUseCase,
    private val languageRepository: LanguageRepository
) : UseCase() {

    suspend fun initializeLanguage() {
        execute {
            when (val language = getLanguageUseCase.load()) {
                is LanguageDomainModel.FromDevice -> {
                    languageRepository.saveLanguage(language.lantevexLanguage.id)
                }

                is LanguageDomainModel.Saved -> {
                    // Do nothing
                }

                is LanguageDomainModel.UnknownFromDevice -> {
                    // Stores the default's id, not the unknown code carried in the result.
                    languageRepository.saveLanguage(DEFAULT_APPS_LANGUAGE.id)
                }
            }
        }
    }
}
