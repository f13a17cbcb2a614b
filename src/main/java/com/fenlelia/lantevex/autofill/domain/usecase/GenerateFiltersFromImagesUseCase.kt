/*
 * Thin use case that passes an image URL to the AutofillRepository and returns its Either result
 * unchanged, with no validation, retry or mapping of its own.
 */
package com.fenlelia.lantevex.autofill.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.autofill.domain.exceptions.AutofillException
import com.fenlelia.lantevex.autofill.domain.repository.AutofillRepository

class GenerateFiltersFromImagesUseCase(private val autofillRepository: AutofillRepository) {

    suspend fun getFilers(imageUrl: String): Either<AutofillException, List<String>> {
        return autofillRepository.getFilters(imageUrl)
    }
}
