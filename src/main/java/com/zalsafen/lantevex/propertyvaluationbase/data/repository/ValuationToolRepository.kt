/*
 * Lets callers work with the valuation API in domain models: each method maps a domain input to a
 * request where one is needed, calls the API client, and maps the response back. The searches by
 * cadastral reference and by address use the same result mapper, so both return the same result
 * type. Only the valuation call catches failures, logging them and returning them as the left side
 * of an Either. The searches and mandate generation let any exception from the client or mappers
 * reach the caller. No state is kept between calls beyond the injected collaborators.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.ValuationToolApiClient
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.CadastralReferenceDataDomainMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.MandateGenerationRequestDomainDataMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.PropertyValuationRequestDomainDataMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.PropertyValuationResultDataDomainMapper
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralReferenceResultDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.GeneratedMandateDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationException
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationResultDomainModel

import timber.log.Timber

class ValuationToolRepository(
    private val valuationToolApiClient: ValuationToolApiClient,
    private val cadastralReferenceDataDomainMapper: CadastralReferenceDataDomainMapper,
    private val propertyValuationResultDataDomainMapper: PropertyValuationResultDataDomainMapper,
    private val propertyValuationRequestDomainDataMapper: PropertyValuationRequestDomainDataMapper,
    private val mandateGenerationRequestDomainDataMapper: MandateGenerationRequestDomainDataMapper
) {

    /**
     * Returns the mapped search result; any failure from the client or mapper is thrown, not
     * wrapped.
     */
    suspend fun searchByCadastralReference(
        cadastralReference: String
    ): CadastralReferenceResultDomainModel {
        val response = valuationToolApiClient.searchByCadastralReference(cadastralReference)

        return cadastralReferenceDataDomainMapper.map(response)
    }

    suspend fun searchByAddress(
        address: String
    ): CadastralReferenceResultDomainModel {
        val response = valuationToolApiClient.searchByAddress(address)

        return cadastralReferenceDataDomainMapper.map(response)
    }

    suspend fun getPropertyValuation(
        cadastralReference: String,
        propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel
    ): Either<PropertyValuationException, PropertyValuationResultDomainModel> {
        // Mapping runs before the try, so an exception thrown here escapes to the caller instead
        // of becoming a Left.
        val requestBody = propertyValuationRequestDomainDataMapper.map(
            propertyValuationRequestDomainModel
        )

        // A Throwable from the API call or from mapping its response ends in the catch, so the
        // caller receives a Left instead of an exception.
        return try {
            val response = valuationToolApiClient.getPropertyValuation(
                cadastralReference,
                requestBody
            )

            propertyValuationResultDataDomainMapper.map(response).right()
        } catch (error: Throwable) {
            Timber.e(error, "Error getting property valuation: ${error.message}")
            // The error message may be null and is passed on as it is.
            PropertyValuationException(error.message).left()
        }
    }

    /**
     * Returns nothing, so success is signalled only by the absence of an exception from the mapper
     * or client.
     */
    suspend fun generateMandate(generatedMandateDomainModel: GeneratedMandateDomainModel) {
        val request = mandateGenerationRequestDomainDataMapper.map(generatedMandateDomainModel)

        valuationToolApiClient.generateMandate(request)
    }
}
