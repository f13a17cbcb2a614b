/*
 * Creates an ad through AdCreationDatasource and maps the returned data to the domain AdCreated,
 * reporting the outcome as Either rather than the forms Result type.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.realestate.pta.data.datasource.AdCreationDatasource
import com.fenlelia.realestate.pta.data.mappers.AdCreatedDataDomainMapper
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.repository.CreateAdRepository

class CreateAdRepositoryImpl(
    private val adCreationDatasource: AdCreationDatasource,
    private val adCreatedDataDomainMapper: AdCreatedDataDomainMapper
) : CreateAdRepository {
    /**
     * Any Throwable from the datasource call or the mapper becomes Left(FormError); only a fully
     * mapped ad reaches Right.
     */
    override suspend fun createAd(): Either<FormError, AdCreated> = try {
        val adCreated = adCreationDatasource.createAd().run(adCreatedDataDomainMapper::map)
        Either.Right(adCreated)
    } catch (throwable: Throwable) {
        Either.Left(FormError(throwable))
    }
}
