/*
 * Gets GetLanguageUseCase from Koin through the holder and returns the languageCode it loads; must
 * be called from a coroutine.
 */
package com.zalsafen.lantevex.propertyCard.view

import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

import org.koin.core.component.get

internal class DateMapperLanguageCode(
    private val holder: PropertyCardAdjacentViewHolder,
) {

    suspend operator fun invoke(): String =
        holder
            .get<GetLanguageUseCase>()
            .load()
            .languageCode
}
