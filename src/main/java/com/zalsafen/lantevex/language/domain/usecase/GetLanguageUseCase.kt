/*
 * Contract for resolving which app language is currently in effect.
 */
package com.zalsafen.lantevex.language.domain.usecase

import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel

interface GetLanguageUseCase {
    suspend fun load(): LanguageDomainModel
}
