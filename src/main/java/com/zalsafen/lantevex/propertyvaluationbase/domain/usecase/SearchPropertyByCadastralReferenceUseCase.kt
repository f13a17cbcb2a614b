/*
 * Looks up a property by its cadastral reference through
 * ValuationToolRepository.searchByCadastralReference and returns that result as is. Unlike the
 * valuation use case, this result is not wrapped in Either.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.propertyvaluationbase.data.repository.ValuationToolRepository
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralReferenceResultDomainModel

class SearchPropertyByCadastralReferenceUseCase(
    private val valuationToolRepository: ValuationToolRepository
) : UseCase() {

    suspend fun searchByCadastralReference(cadastralReference: String): CadastralReferenceResultDomainModel =
        valuationToolRepository.searchByCadastralReference(cadastralReference)
}
