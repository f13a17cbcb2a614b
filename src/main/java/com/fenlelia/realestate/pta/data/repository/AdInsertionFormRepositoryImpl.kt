/*
 * Loads the ad-insertion form in the saved language and hands the mapped domain Form to
 * LoadFormHelper for its final shape. getForm resolves the language code, loads the DTO with it,
 * maps it with FormDtoDomainMapper, then calls loadForm; unlike the edition form, no ad id is
 * involved. Any Throwable thrown in these steps comes back as Result.Error wrapping it.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapper
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.results.Result
import com.fenlelia.realestate.pta.data.datasource.AdCreationLoadingDatasource
import com.fenlelia.realestate.pta.data.repository.helpers.LoadFormHelper
import com.fenlelia.realestate.pta.domain.repository.AdInsertionFormRepository
import com.zalsafen.lantevex.language.data.repository.LanguageRepository

private const val DEFAULT_SPANISH_LANGUAGE = "es"

class AdInsertionFormRepositoryImpl(
    private val adInsertionFormRepositoryDatasource: AdCreationLoadingDatasource,
    private val formDtoDomainMapper: FormDtoDomainMapper,
    private val loadFormHelper: LoadFormHelper,
    private val languageRepository: LanguageRepository
) : AdInsertionFormRepository {
    override suspend fun getForm(): Result<Form, FormError> = try {
        val languageSelected = getLanguageCode()
        val formDto = adInsertionFormRepositoryDatasource.loadForm(languageSelected)
        val form = formDtoDomainMapper.map(formDto.form)
        Result.Success(loadFormHelper.loadForm(form))
    } catch (throwable: Throwable) {
        Result.Error(FormError(throwable))
    }

    /**
     * Falls back to "es" when loadSavedLanguage returns Left, otherwise uses the saved language's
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
