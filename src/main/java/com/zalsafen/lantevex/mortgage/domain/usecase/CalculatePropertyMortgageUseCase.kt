/*
 * Runs the mortgage calculation service inside the block passed to the inherited execute and
 * unwraps its Arrow Either result. A Right yields the MortgageSummary, and a Left's error is
 * thrown.
 */
package com.zalsafen.lantevex.mortgage.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.mortgage.domain.model.MortgageConditions
import com.zalsafen.lantevex.mortgage.domain.model.MortgageSummary
import com.zalsafen.lantevex.mortgage.domain.service.CalculatePropertyMortgageService

class CalculatePropertyMortgageUseCase(private val calculatePropertyMortgageService: CalculatePropertyMortgageService) :
    UseCase() {

    suspend operator fun invoke(conditions: MortgageConditions): MortgageSummary = execute {
        // The when covers both Either cases, so callers get a plain summary, and any failure
        // leaves the block as an exception.
        when (val result = calculatePropertyMortgageService.invoke(conditions)) {
            is Either.Right -> result.value
            is Either.Left -> throw result.value
        }
    }
}
