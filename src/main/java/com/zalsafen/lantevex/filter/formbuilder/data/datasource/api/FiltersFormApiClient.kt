/*
 * Loads filter form definitions over Retrofit and exposes them as an RxJava Single. getForm sends
 * the Accept header built from apiVersion, the identifier's string id and the form_version from
 * FormVersionRepository, then unwraps the ApiResult.
 */
package com.zalsafen.lantevex.filter.formbuilder.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formrepository.entities.FormResourceDto
import com.oblera.formrepository.form.FormDataSource
import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class FiltersFormApiClient(
    private val apiVersion: String,
    private val formVersionRepository: FormVersionRepository,
    private val filtersFormApiRest: FiltersFormApiRest
) : FormDataSource {

    /**
     * Only StringFormIdentifier is accepted; any other type fails the cast inside rxSingle, so
     * subscribers get it as an error, like any failure raised by getOrThrow. Nothing is fetched
     * until the Single is subscribed.
     */
    override fun getForm(formIdentifier: FormIdentifier): Single<FormResourceDto> = rxSingle {
        filtersFormApiRest.getForm(
            apiVersion = getApiVersionHeader(),
            formId = (formIdentifier as StringFormIdentifier).stringId,
            formVersion = formVersionRepository.getFilterFormVersion()
        ).getOrThrow()
    }

    override fun populate(formResourceDto: FormResourceDto) {
    }

    /**
     * With apiVersion "3" this gives "application/vnd.oblera.v3+json;", sent as the Accept
     * header.
     */
    private fun getApiVersionHeader() = "application/vnd.oblera.v$apiVersion+json;"
}
