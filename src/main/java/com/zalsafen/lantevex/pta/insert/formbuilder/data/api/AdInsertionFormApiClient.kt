/*
 * Fetches the form resource used for ad insertion and returns it as an RxJava Single. The suspend
 * Retrofit call runs inside rxSingle, with headers from the credentials and the version from
 * FormVersionRepository, and getOrThrow unwraps the ApiResult. Any error then passes through
 * provideException, so an unauthorized response reaches subscribers as a LoginException.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formrepository.entities.FormResourceDto
import com.oblera.formrepository.form.FormDataSource
import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import javax.security.auth.login.LoginException

internal class AdInsertionFormApiClient(
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val adInsertionFormInterface: AdInsertionFormInterface,
    private val formVersionRepository: FormVersionRepository,
) : FormDataSource {

    /**
     * Only a StringFormIdentifier works here: any other FormIdentifier makes the cast throw inside
     * rxSingle, so the caller sees it as an error of the Single rather than as an exception from
     * getForm.
     */
    override fun getForm(formIdentifier: FormIdentifier): Single<FormResourceDto> = rxSingle {
        adInsertionFormInterface.getForm(
            accept = formBuilderApiCredentials.apiVersionHeaderToInsert,
            authToken = formBuilderApiCredentials.getAuthToken(),
            formId = (formIdentifier as StringFormIdentifier).stringId,
            formVersion = formVersionRepository.getAdInsertionFormVersion()
        ).getOrThrow()
    }.onErrorResumeNext { throwable ->
        Single.error(throwable.provideException())
    }

    override fun populate(formResourceDto: FormResourceDto) {
        // not implemented
    }

    /**
     * Only ApiError.ClientError4XX.UnauthorizedError is replaced, by a new LoginException with no
     * message or cause; every other throwable, including a failed cast, passes through unchanged.
     */
    private fun Throwable.provideException(): Throwable =
        if (this is ApiError.ClientError4XX.UnauthorizedError) {
            LoginException()
        } else {
            this
        }
}
