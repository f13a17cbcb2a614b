/*
 * Requests a valuation for one cadastral reference by passing it and the request model unchanged
 * to the repository.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.propertyvaluationbase.data.repository.ValuationToolRepository
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationException
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationResultDomainModel

class GetPropertyValuationUseCase constructor(
    private val valuationToolRepository: ValuationToolRepository
) : UseCase() {
    /**
     * A failure comes back as the Left side of Either, carrying a PropertyValuationException,
     * instead of being thrown, so callers must check or fold the result before reading the
     * valuation.
     */
    suspend fun execute(
        cadastralReference: String,
        propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel
    ): Either<PropertyValuationException, PropertyValuationResultDomainModel> =
        valuationToolRepository.getPropertyValuation(cadastralReference, propertyValuationRequestDomainModel)
}
