/*
 * Looks up a property by a free-text address through ValuationToolRepository.searchByAddress and
 * returns the cadastral-reference result unchanged, without trimming or checking the address.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.propertyvaluationbase.data.repository.ValuationToolRepository
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralReferenceResultDomainModel

class SearchPropertyByAddressUseCase(
    private val valuationToolRepository: ValuationToolRepository
) : UseCase() {

    suspend fun searchByAddress(address: String): CadastralReferenceResultDomainModel =
        valuationToolRepository.searchByAddress(address)
}
