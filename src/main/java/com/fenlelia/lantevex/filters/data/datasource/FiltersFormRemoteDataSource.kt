/*
 * Fetches the filters form from the remote API. load builds the Accept header from the configured
 * apiVersion, reads the current form version from the version data source, and passes both with a
 * fixed form id to the API client before unwrapping the result.
 */
package com.fenlelia.lantevex.filters.data.datasource

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.lantevex.filters.data.datasource.api.FiltersFormApiClient
import com.fenlelia.realestate.network.api.model.getOrThrow

/**
 * Fills the {formId} path segment of the form request.
 */
private const val FILTERS_FORM_ID = "lantevex-filter"

internal class FiltersFormRemoteDataSource(
    private val apiVersion: String,
    private val formVersionDataSource: FiltersFormVersionDataSource,
    private val apiClient: FiltersFormApiClient
) {

    /**
     * With apiVersion "3" this gives "application/vnd.oblera.v3+json;", sent as the Accept
     * header.
     */
    private fun getApiVersionHeader(): String =
        "application/vnd.oblera.v$apiVersion+json;"

    suspend fun load(): FormContainerDto =
        apiClient.getForm(
            apiVersion = getApiVersionHeader(),
            formId = FILTERS_FORM_ID,
            formVersion = formVersionDataSource.version()
        ).getOrThrow()
}
