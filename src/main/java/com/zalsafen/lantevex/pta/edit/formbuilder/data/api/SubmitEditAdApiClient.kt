/*
 * Sends an edited form back to the server as a form-urlencoded PUT on the ad, wrapped in rxSingle
 * so the request starts on subscription. The ad id comes from the form's resourceId, and the query
 * carries the form id and the edition form version. PtaFieldsValueMapper flattens the form into
 * field pairs, taking the suggest-address feature flag as an input. The returned
 * AdCreatedDataModel becomes the Single's value, an unauthorized error becomes a LoginException,
 * and every other failure is rethrown as is.
 */
package com.zalsafen.lantevex.pta.edit.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.abtestingbase.feature.SuggestAddressFeature
import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import com.zalsafen.lantevex.pta.formbuilder.PtaFieldsValueMapper
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import io.reactivex.rxjava3.core.Single
import javax.security.auth.login.LoginException
import kotlinx.coroutines.rx3.rxSingle

internal class SubmitEditAdApiClient(
    private val anInterface: SubmitEditAdInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val formVersionRepository: FormVersionRepository,
    private val suggestAddressFeature: SuggestAddressFeature
) : SubmitRepository<AdCreatedDataModel> {

    override fun submitForm(form: Form): Single<AdCreatedDataModel> = rxSingle {
        try {
            anInterface.editAd(
                adId = form.resourceId,
                authToken = formBuilderApiCredentials.getAuthToken(),
                formId = form.id,
                fieldValues = PtaFieldsValueMapper.map(form, suggestAddressFeature.isEnabled),
                formVersion = formVersionRepository.adEditionFormVersion
            ).getOrThrow()
        } catch (e: Throwable) {
            throw provideEditAdException(e)
        }
    }

    /**
     * This is the same mapping as in the load client, so loading and submitting report an
     * unauthorized response the same way.
     */
    private fun provideEditAdException(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiError.ClientError4XX.UnauthorizedError -> LoginException()
            else -> throwable
        }
    }
}
