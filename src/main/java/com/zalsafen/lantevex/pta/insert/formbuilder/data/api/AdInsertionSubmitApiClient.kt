/*
 * Submits a filled-in ad form and returns the created-ad model as a Single. The call carries the
 * app name, the credential headers, the form's resource id and submit id, and the stored form
 * version. Field values are converted by PtaFieldsValueMapper, whose input includes whether the
 * suggest-address feature is enabled. Errors take the same route as when fetching the form:
 * getOrThrow throws on a failed ApiResult, and an unauthorized error becomes a LoginException.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.core.constants.Constants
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
import kotlinx.coroutines.rx3.rxSingle
import javax.security.auth.login.LoginException

internal class AdInsertionSubmitApiClient(
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val submitAdApiRest: SubmitAdApiRest,
    private val formVersionRepository: FormVersionRepository,
    private val suggestAddressFeature: SuggestAddressFeature,
) : SubmitRepository<AdCreatedDataModel> {

    /**
     * Form.resourceId goes out as formId and Form.id as submitId. rxSingle is cold, so the token,
     * form version and feature flag are read when the Single is subscribed, not when submitForm is
     * called.
     */
    override fun submitForm(form: Form): Single<AdCreatedDataModel> = rxSingle {
        submitAdApiRest.submitAd(
            appName = Constants.appName,
            acceptHeader = formBuilderApiCredentials.apiVersionHeaderToInsert,
            authHeader = formBuilderApiCredentials.getAuthToken(),
            formId = form.resourceId,
            submitId = form.id,
            formVersion = formVersionRepository.getAdInsertionFormVersion(),
            form = PtaFieldsValueMapper.map(form, suggestAddressFeature.isEnabled())
        ).getOrThrow()
    }.onErrorResumeNext { throwable ->
        Single.error(throwable.provideSubmitException())
    }

    /**
     * Replaces only UnauthorizedError with a bare LoginException; other failures, including those
     * from the mapper or the version lookup, pass through unchanged.
     */
    private fun Throwable.provideSubmitException(): Throwable =
        if (this is ApiError.ClientError4XX.UnauthorizedError) {
            LoginException()
        } else {
            this
        }
}
