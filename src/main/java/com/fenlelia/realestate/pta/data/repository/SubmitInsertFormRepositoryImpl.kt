/*
 * Submits a new-ad form through the creation datasource and maps the returned data into AdCreated.
 * The result has the same Either shape as the edit submission.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.data.datasource.AdCreationDatasource
import com.fenlelia.realestate.pta.data.mappers.AdCreatedDataDomainMapper
import com.fenlelia.realestate.pta.data.repository.helpers.provideEditAdException
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.repository.SubmitInsertFormRepository

class SubmitInsertFormRepositoryImpl(
    private val adCreationDatasource: AdCreationDatasource,
    private val adCreatedDataDomainMapper: AdCreatedDataDomainMapper
) : SubmitInsertFormRepository {

    /**
     * The datasource call and the mapping both run inside the try, so any Throwable from either
     * becomes Either.Left.
     */
    override suspend fun submitForm(form: Form): Either<FormError, AdCreated> {
        return try {
            val adCreatedData = adCreationDatasource.submitAd(form)
            Either.Right(adCreatedDataDomainMapper.map(adCreatedData))
        } catch (ex: Throwable) {
            // Failures go through the same provideEditAdException helper used by the edit flow, so
            // insertion and edit errors are converted the same way before being wrapped in
            // FormError.
            Either.Left(FormError(provideEditAdException(ex)))
        }
    }
}
