/*
 * Loads the ad-insertion form definition for a language, either from a local store or from the
 * network. loadForm first narrows the language code, and only then reads the local-JSON feature
 * flag. With the flag on, it asks the local data source by action, language and version. It falls
 * back to the remote request when that returns null. With the flag off, it goes straight to the
 * remote request.
 */
package com.fenlelia.realestate.pta.data.datasource

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.pta.data.api.AdFormApiInterface
import com.zalsafen.lantevex.abtestingbase.feature.LoadPTAJsonsLocalFeature

private const val SPANISH = "es"

private const val CATALAN = "ca"

private const val PTA_FORM_VERSION = "v5"

private const val FORM_ACTION = "lantevex-insert"

/**
 * A code must match exactly, so "ES" or "es-ES" is not in this list and is loaded as Spanish.
 */
private val validLanguages = listOf(SPANISH, CATALAN)

class AdCreationLoadingDatasource(
    private val adFormApiInterface: AdFormApiInterface,
    private val ptaFormLocalDataSource: PTAFormLocalDataSource,
    private val loadPTAJsonsLocalFeature: LoadPTAJsonsLocalFeature
) {

    suspend fun loadForm(languageCode: String): FormContainerDto {
        // Unsupported languages fall back to Spanish
        val validLanguageCode = if (languageCode in validLanguages) languageCode else SPANISH

        // With the flag off, the local data source is never queried.
        if (!loadPTAJsonsLocalFeature.isEnabled()) return loadFromRemote(languageCode = validLanguageCode)
        return ptaFormLocalDataSource
            .load(
                action = FORM_ACTION,
                language = validLanguageCode,
                version = PTA_FORM_VERSION
            ) ?: loadFromRemote(languageCode = validLanguageCode)
    }

    // Any failure reported through getOrThrow is thrown to the caller, with no further fallback.
    private suspend fun loadFromRemote(languageCode: String): FormContainerDto {
        // For Catalan this requests "lantevex-insert-ca-v5.json". The "-v5" here is a literal, so
        // changing PTA_FORM_VERSION alone leaves this name unchanged.
        return adFormApiInterface.getForm(formId = FORM_ACTION + "-" + languageCode + "-v5" + ".json").getOrThrow()
    }
}
