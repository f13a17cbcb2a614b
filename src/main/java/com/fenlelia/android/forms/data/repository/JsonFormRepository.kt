/*
 * Loads a form by reading raw JSON from a data source, parsing it into a container DTO and mapping
 * its inner form to the domain model. Any Throwable from these three steps becomes an Error result
 * instead of propagating.
 */
package com.fenlelia.android.forms.data.repository

import com.fenlelia.android.forms.data.datasource.FormDataSource
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapper
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.results.Result

internal class JsonFormRepository(
    private val datasource: FormDataSource,
    private val parser: JsonParser,
    private val formDtoDomainMapper: FormDtoDomainMapper
) : FormRepository {

    override suspend fun getForm(): Result<Form, FormError> {
        return try {
            val json = datasource.loadForm()
            val formContainerDto = parser.parse(json)
            val form = formDtoDomainMapper.map(formContainerDto.form)
            Result.Success(form)
        } catch (t: Throwable) {
            Result.Error(FormError(t))
        }
    }
}
