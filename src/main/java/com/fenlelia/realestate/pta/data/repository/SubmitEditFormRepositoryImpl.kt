/*
 * Submits an edited ad form through the edit datasource and maps the returned data into the domain
 * AdCreated. Failures are returned as Either.Left instead of being thrown.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.data.datasource.SubmitEditDatasource
import com.fenlelia.realestate.pta.data.mappers.AdCreatedDataDomainMapper
import com.fenlelia.realestate.pta.data.repository.helpers.provideEditAdException
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.repository.SubmitEditFormRepository

class SubmitEditFormRepositoryImpl(
    private val submitEditDatasource: SubmitEditDatasource,
    private val adCreatedDataDomainMapper: AdCreatedDataDomainMapper
) : SubmitEditFormRepository {
    /**
     * Both the datasource call and the mapping sit inside the try, so an exception from either one
     * ends up on the Left side.
     */
    override suspend fun submitForm(form: Form): Either<FormError, AdCreated> {
        return try {
            val adCreatedData = submitEditDatasource.submitForm(form)
            Either.Right(adCreatedDataDomainMapper.map(adCreatedData))
        } catch (ex: Throwable) {
            // Every Throwable first goes through provideEditAdException before wrapping, so
            // callers see the error that helper produces rather than the raw exception.
            Either.Left(FormError(provideEditAdException(ex)))
        }
    }
}
