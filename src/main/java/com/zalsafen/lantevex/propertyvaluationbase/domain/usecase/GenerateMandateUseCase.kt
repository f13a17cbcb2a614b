/*
 * Hands a generated mandate straight to ValuationToolRepository.generateMandate with no checks or
 * changes. It returns nothing, so a failure can only show up as an exception from the suspended
 * repository call.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.propertyvaluationbase.data.repository.ValuationToolRepository
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.GeneratedMandateDomainModel

class GenerateMandateUseCase constructor(
    private val valuationToolRepository: ValuationToolRepository
) : UseCase() {
    suspend fun execute(generatedMandateDomainModel: GeneratedMandateDomainModel) {
        valuationToolRepository.generateMandate(generatedMandateDomainModel)
    }
}
