/*
 * Creates a new ad and then submits its filled form over the network. Both calls send the same
 * API-version header and auth token and pin form version "v5". createAd uses the formId given to
 * the constructor and sends an empty body. submitAd instead reads the ad id and form id from the
 * Form and maps its field values. Each call unwraps the response with getOrThrow and then asserts
 * non-null with !!, so a failed or empty response reaches the caller as an exception.
 */
package com.fenlelia.realestate.pta.data.datasource

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.core.constants.Constants
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.pta.data.api.CreateAdInterface
import com.fenlelia.realestate.pta.data.api.SubmitAdApiInterface
import com.fenlelia.realestate.pta.data.api.model.AdCreatedApiModel
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials
import com.fenlelia.realestate.pta.data.mappers.PtaFieldsValueMapper
import com.zalsafen.lantevex.abtestingbase.feature.SuggestAddressFeature

class AdCreationDatasource(
    private val createAdInterface: CreateAdInterface,
    private val submitAdApiInterface: SubmitAdApiInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val suggestAddressFeature: SuggestAddressFeature,
    private val ptaFieldsValueMapper: PtaFieldsValueMapper,
    private val formId: String
) {
    /**
     * Starts an ad for the constructor's formId; nothing from the Form is needed at this step.
     */
    suspend fun createAd(): AdCreatedApiModel =
        createAdInterface.createAd(
            apiVersion = formBuilderApiCredentials.getApiVersionHeaderToInsert(),
            authToken = formBuilderApiCredentials.getAuthToken(),
            formId = formId,
            formVersion = "v5",
            body = "",
        ).getOrThrow()!!

    /**
     * The ad id comes from form.resourceId, not from any stored createAd result. The
     * address-suggestion flag is read on every call, so the mapping follows its current state.
     */
    suspend fun submitAd(form: Form): AdCreatedApiModel =
        submitAdApiInterface.submitAd(
            userAgent = Constants.appName,
            apiVersion = formBuilderApiCredentials.getApiVersionHeaderToInsert(),
            authToken = formBuilderApiCredentials.getAuthToken(),
            adId = form.resourceId,
            formId = form.id,
            formVersion = "v5",
            fieldValues = ptaFieldsValueMapper.map(
                form,
                suggestAddressFeature.isEnabled()
            )
        ).getOrThrow()!!
}
