/*
 * Loads an ad's edit form by calling AdEditionLoadAdInterface inside rxSingle, so the suspend
 * request runs on subscription and its outcome becomes the Single's success or error. The
 * credentials supply the version header and the auth token, and FormVersionRepository supplies the
 * form version. The string id of the identifier serves both as the ad id in the path and as the id
 * given to FormMapper. Failures go through provideEditAdException, which turns an unauthorized
 * response into a LoginException and rethrows anything else unchanged.
 */
package com.zalsafen.lantevex.pta.edit.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formrepository.form.mapper.FormMapper
import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import io.reactivex.rxjava3.core.Single
import javax.security.auth.login.LoginException
import kotlinx.coroutines.rx3.rxSingle

internal class AdEditionLoadFormApiClient(
    private val apiRest: AdEditionLoadAdInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val formVersionRepository: FormVersionRepository,
) : FormRepository {

    /**
     * The identifier is resolved twice, once for the request and once for the mapper, so both see
     * the same id.
     */
    override fun getForm(formIdentifier: FormIdentifier): Single<Form> = rxSingle {
        try {
            apiRest.getForm(
                apiVersion = formBuilderApiCredentials.apiVersionHeaderToEdit,
                adId = getFormIdentifierValue(formIdentifier),
                authToken = formBuilderApiCredentials.getAuthToken(),
                formVersion = formVersionRepository.adEditionFormVersion
            ).getOrThrow().formDto.let {
                FormMapper.map(it, getFormIdentifierValue(formIdentifier))
            }

        } catch (e: Throwable) {
            throw provideEditAdException(e)
        }
    }

    private fun provideEditAdException(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiError.ClientError4XX.UnauthorizedError -> LoginException()
            else -> throwable
        }
    }

    /**
     * Only StringFormIdentifier yields an id; any other identifier kind gives an empty string.
     */
    private fun getFormIdentifierValue(formIdentifier: FormIdentifier): String {
        return when (formIdentifier) {
            is StringFormIdentifier -> formIdentifier.stringId
            else -> ""
        }
    }
}
