/*
 * Wraps the Retrofit valuation interface so callers get plain DTOs instead of ApiResult wrappers.
 * Each method forwards its arguments to the matching interface call and passes the ApiResult
 * through getOrThrow, so a caller gets either the response value or whatever getOrThrow does on a
 * failed result. The client keeps no state of its own, and the calls can be made in any order.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.CadastralReferenceResponseDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.MandateGenerationRequestDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.PropertyValuationRequestDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.PropertyValuationResponseDto

class ValuationToolApiClient(
    private val cadastralReferenceSearchApiInterface: ValuationToolApiInterface
) {

    suspend fun searchByCadastralReference(cadastralReference: String): CadastralReferenceResponseDto {
        return cadastralReferenceSearchApiInterface
            .searchByCadastralReference(cadastralReference)
            .getOrThrow()
    }

    /**
     * Calls the same /v1/cadastralInfo endpoint as the cadastral-reference search and returns the
     * same DTO type; only the query key differs, so each search sends just one of the two
     * parameters.
     */
    suspend fun searchByAddress(address: String): CadastralReferenceResponseDto {
        return cadastralReferenceSearchApiInterface
            .searchByAddress(address)
            .getOrThrow()
    }

    /**
     * The cadastral reference becomes a path segment, while every field of the request DTO is
     * unpacked into its own query parameter. A new DTO field is not sent until it is mapped here
     * and declared on the interface.
     */
    suspend fun getPropertyValuation(
        cadastralReference: String,
        propertyValuationRequestDto: PropertyValuationRequestDto
    ): PropertyValuationResponseDto {
        return cadastralReferenceSearchApiInterface
            .getPropertyValuation(
                cadastralReference = cadastralReference,
                bathrooms = propertyValuationRequestDto.bathrooms,
                conservationStatus = propertyValuationRequestDto.conservationStatus,
                features = propertyValuationRequestDto.features,
                floor = propertyValuationRequestDto.floor,
                lastRenovation = propertyValuationRequestDto.lastRenovation,
                propertyType = propertyValuationRequestDto.propertyType,
                rooms = propertyValuationRequestDto.rooms,
                surface = propertyValuationRequestDto.surface,
                userIntention = propertyValuationRequestDto.userIntention
            )
            .getOrThrow()
    }

    /**
     * The Unit value from getOrThrow is discarded. The call is kept so a mandate result goes
     * through the same getOrThrow handling as the other methods.
     */
    suspend fun generateMandate(mandateGenerationRequestDto: MandateGenerationRequestDto) {
        cadastralReferenceSearchApiInterface
            .generateMandate(mandateGenerationRequestDto)
            .getOrThrow()
    }
}
