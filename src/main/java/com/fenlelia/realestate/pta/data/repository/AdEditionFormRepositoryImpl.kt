/*
 * Loads the ad-edition form in the saved language and turns it into a domain Form tied to the
 * current ad. getForm first resolves a language code and loads the DTO with it. It then maps the
 * DTO with FormDtoDomainMapper and passes that result, with adIdProvider's adId, to
 * EditionFormMapper. Any Throwable along the way, the language lookup included, comes back as
 * Result.Error wrapping it instead of propagating.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapper
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.results.Result
import com.fenlelia.realestate.pta.data.datasource.AdEditionLoadingDatasource
import com.fenlelia.realestate.pta.data.mappers.EditionFormMapper
import com.fenlelia.realestate.pta.domain.AdIdProvider
import com.fenlelia.realestate.pta.domain.repository.AdEditionFormRepository
import com.zalsafen.lantevex.language.data.repository.LanguageRepository

private const val DEFAULT_SPANISH_LANGUAGE = "es"

class AdEditionFormRepositoryImpl(
    private val adEditionLoadingDatasource: AdEditionLoadingDatasource,
    private val formDtoDomainMapper: FormDtoDomainMapper,
    private val adIdProvider: AdIdProvider,
    private val editionFormMapper: EditionFormMapper,
    private val languageRepository: LanguageRepository
) : AdEditionFormRepository {
    override suspend fun getForm(): Result<Form, FormError> = try {
        val languageSelected = getLanguageCode()
        val formDto = adEditionLoadingDatasource.loadForm(languageSelected)
        val form = formDtoDomainMapper.map(formDto.form)
        Result.Success(editionFormMapper.mapForm(form, adIdProvider.adId))
    } catch (throwable: Throwable) {
        Result.Error(FormError(throwable))
    }

    /**
     * A Left from loadSavedLanguage falls back to "es"; a Right gives the saved language's own
     * code.
     */
    private suspend fun getLanguageCode(): String {
        val language = languageRepository.loadSavedLanguage()
        return when (language) {
            is Either.Left -> DEFAULT_SPANISH_LANGUAGE
            is Either.Right -> language.value.getLanguageCode()
        }
    }
}
