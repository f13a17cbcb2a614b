/*
 * Supplies the form definition for editing an ad and the data of the ad being edited. loadForm
 * first settles on a supported language. When the local-JSON feature is on, it tries the local
 * data source and falls back to the remote JSON file. loadAdEdition sends the credentials' version
 * header and auth token with the ad id. Failed API results are thrown by getOrThrow instead of
 * being returned.
 */
package com.fenlelia.realestate.pta.data.datasource

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.pta.data.api.AdFormApiInterface
import com.fenlelia.realestate.pta.data.api.model.AdEditionApiModel
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials
import com.zalsafen.lantevex.abtestingbase.feature.LoadPTAJsonsLocalFeature
import com.fenlelia.realestate.pta.data.api.AdEditionFormApiInterface

private val CATALAN = "ca"
private val SPANISH = "es"
private val FORM_ACTION = "lantevex-edit"
private val PTA_FORM_VERSION = "v5"
private val validLanguages = listOf(SPANISH, CATALAN)

class AdEditionLoadingDatasource(
    private val apiRest: AdFormApiInterface,
    private val ptaFormLocalDataSource: PTAFormLocalDataSource,
    private val loadPTAJsonsLocalFeature: LoadPTAJsonsLocalFeature,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val adEditionFormApiInterface: AdEditionFormApiInterface
) {

    suspend fun loadForm(languageCode: String): FormContainerDto {
        // Only an exact "es" or "ca" is kept. Anything else becomes Spanish, so "en" or "ES" both
        // give "es".
        val language = languageCode.takeIf { it in validLanguages } ?: SPANISH

        return if (loadPTAJsonsLocalFeature.isEnabled()) {
            // A null result from the local source sends the request to the remote file instead.
            ptaFormLocalDataSource.load(FORM_ACTION, language, PTA_FORM_VERSION)
                ?: loadFromRemote(language)
        } else {
            loadFromRemote(language)
        }
    }

    suspend fun loadAdEdition(adId: String): AdEditionApiModel {
        // The token is read before the call and passed beside the version header, the ad id and
        // the form version.
        val authToken = formBuilderApiCredentials.getAuthToken()
        return adEditionFormApiInterface.getForm(
            formBuilderApiCredentials.getApiVersionHeaderToInsert(), adId, authToken, PTA_FORM_VERSION
        ).getOrThrow()
    }

    // The remote file name is built from the action, language and version, e.g. "ca" gives
    // "lantevex-edit-ca-v5.json".
    private suspend fun loadFromRemote(languageCode: String) =
        apiRest.getForm("$FORM_ACTION-$languageCode-$PTA_FORM_VERSION.json").getOrThrow()
}
