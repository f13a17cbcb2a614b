/*
 * Resolves the app language from a cached id or the device locale and returns each outcome as an
 * Either, so callers get a typed failure instead of null.
 */
package com.zalsafen.lantevex.language.data.repository

import arrow.core.Either
import com.zalsafen.lantevex.language.data.datasource.cache.LanguageCache
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.model.LanguageErrorDomainModel
import java.util.Locale

class LanguageRepository(
    private val languageCache: LanguageCache,
    private val getDeviceLocale: () -> Locale = { Locale.getDefault() }
) {

    suspend fun saveLanguage(languageId: Int) {
        languageCache.saveLanguage(languageId)
    }

    // A missing id gives NoSavedLanguageError, while an id that LantevexLanguage.from cannot map
    // gives NoValidLanguageError, keeping the two failures distinct.
    suspend fun loadSavedLanguage(): Either<LanguageErrorDomainModel, LantevexLanguage> =
        languageCache.getLanguageId()
            .let { savedId ->
                when (savedId) {
                    null -> Either.Left(LanguageErrorDomainModel.NoSavedLanguageError)
                    else -> LantevexLanguage.from(savedId)
                        ?.let { Either.Right(it) }
                        ?: Either.Left(LanguageErrorDomainModel.NoValidLanguageError)
                }
            }

    fun loadDeviceLanguage(): Either<String, LantevexLanguage> {
        val locale = getDeviceLocale.invoke()
        return LantevexLanguage.from(locale)
            ?.let { Either.Right(it) }
            ?: Either.Left(locale.language)
    }
}
