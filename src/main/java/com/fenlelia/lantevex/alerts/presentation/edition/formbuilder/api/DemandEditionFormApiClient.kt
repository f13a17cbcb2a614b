/*
 * Serves as the FormRepository for demand editing: each getForm reads the filter form version,
 * requests the fixed form resource with a versioned Accept header, unwraps the ApiResult and maps
 * the DTO into a form-builder Form tagged with the identifier's string value.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.formbuilder.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formrepository.form.mapper.FormMapper
import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/**
 * This id is always requested, whatever identifier the caller passes.
 */
private const val API_RESOURCE_ID = "lantevex-filter"

internal class DemandEditionFormApiClient(
    private val apiVersion: String,
    private val formVersionRepository: FormVersionRepository,
    private val demandEditionFormApiRest: DemandEditionFormApiRest,
) : FormRepository {

    /**
     * Built on every read, e.g. apiVersion "3" gives "application/vnd.oblera.v3+json;".
     */
    private val apiVersionHeader get() = "application/vnd.oblera.v$apiVersion+json;"

    /**
     * The request runs only when the Single is subscribed; an exception from the call or from
     * getOrThrow becomes the Single's error.
     */
    override fun getForm(formIdentifier: FormIdentifier): Single<Form> = rxSingle {
        val formResourceDto = demandEditionFormApiRest.getForm(
            apiVersion = apiVersionHeader,
            formId = API_RESOURCE_ID,
            formVersion = formVersionRepository.getFilterFormVersion(),
        )

        FormMapper.map(formResourceDto.getOrThrow().formDto, getFormIdentifierValue(formIdentifier))
    }

    private fun getFormIdentifierValue(formIdentifier: FormIdentifier): String {
        // Any identifier type other than StringFormIdentifier maps to an empty string.
        return when (formIdentifier) {
            is StringFormIdentifier -> formIdentifier.stringId
            else -> ""
        }
    }
}
