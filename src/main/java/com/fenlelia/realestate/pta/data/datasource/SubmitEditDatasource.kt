/*
 * Submits an edited ad form to the edit endpoint and returns the resulting created-ad model. The
 * field values are mapped before sending, and the mapping depends on a feature flag.
 */
package com.fenlelia.realestate.pta.data.datasource

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.pta.data.api.SubmitEditAdApiInterface
import com.fenlelia.realestate.pta.data.api.model.AdCreatedApiModel
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials
import com.fenlelia.realestate.pta.data.mappers.PtaFieldsValueMapper
import com.zalsafen.lantevex.abtestingbase.feature.SuggestAddressFeature

class SubmitEditDatasource(
    private val api: SubmitEditAdApiInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val suggestAddressFeature: SuggestAddressFeature,
    private val ptaFieldsValueMapper: PtaFieldsValueMapper,
) {

    /**
     * Returns the unwrapped response, and the `!!` throws NullPointerException when that value is
     * null.
     */
    suspend fun submitForm(form: Form): AdCreatedApiModel {
        return api.editAd(
            form.resourceId,
            formBuilderApiCredentials.getAuthToken(),
            form.id,
            ptaFieldsValueMapper.map(form, suggestAddressFeature.isEnabled()),
            "v5"
        ).getOrThrow()!!
    }

}
