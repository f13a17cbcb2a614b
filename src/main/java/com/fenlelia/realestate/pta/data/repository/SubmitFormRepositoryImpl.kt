/*
 * Submits a form through the ad creation datasource and maps the response to the domain result,
 * turning any thrown failure into an error value instead of letting it propagate.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.data.datasource.AdCreationDatasource
import com.fenlelia.realestate.pta.data.mappers.AdCreatedDataDomainMapper
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.repository.SubmitFormRepository

class SubmitFormRepositoryImpl(
    private val adCreationDatasource: AdCreationDatasource,
    private val adCreatedDataDomainMapper: AdCreatedDataDomainMapper
) : SubmitFormRepository {
    override suspend fun submitForm(form: Form): Either<FormError, AdCreated> {
        return try {
            Either.Right(
                adCreatedDataDomainMapper.map(
                    adCreationDatasource.submitAd(form)
                )
            )
        } catch (error: Throwable) {
            // Failures from both the datasource and the mapper land here, since both calls sit
            // inside the try.
            Either.Left(
                FormError(error)
            )
        }
    }
}
