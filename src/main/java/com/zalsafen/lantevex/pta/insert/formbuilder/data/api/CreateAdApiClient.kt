/*
 * Creates a draft ad with a suspend call and returns the AdCreatedDataModel. It posts to /drafts
 * with the form id fixed at construction, the credential headers and the stored form version.
 * Unlike the Rx clients, it handles failures with try/catch and rethrows them, turning an
 * unauthorized ApiError into a LoginException.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.pta.insert.formbuilder.repository.CreateAdRepository
import javax.security.auth.login.LoginException

internal class CreateAdApiClient(
    private val formId: String,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val createAdInterface: CreateAdInterface,
    private val formVersionRepository: FormVersionRepository,
) : CreateAdRepository {

    override suspend fun createAd(): AdCreatedDataModel =
        try {
            // An empty string fills the required @Body; everything this request carries is in the
            // headers and query parameters.
            createAdInterface.createAd(
                apiVersion = formBuilderApiCredentials.apiVersionHeaderToInsert,
                authToken = formBuilderApiCredentials.getAuthToken(),
                formId = formId,
                formVersion = formVersionRepository.getAdInsertionFormVersion(),
                body = ""
            ).getOrThrow()
        } catch (throwable: Throwable) {
            // Because the catch takes any Throwable, coroutine cancellation lands here too, but it
            // is rethrown unchanged since only UnauthorizedError is replaced.
            throw throwable.provideCreateAdException()
        }

    private fun Throwable.provideCreateAdException(): Throwable =
        if (this is ApiError.ClientError4XX.UnauthorizedError) {
            LoginException()
        } else {
            this
        }
}
