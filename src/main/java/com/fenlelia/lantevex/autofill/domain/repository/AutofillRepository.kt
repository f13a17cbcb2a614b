/*
 * Suspending contract that maps an image URL to filter strings, or to an AutofillException on
 * failure.
 */
package com.fenlelia.lantevex.autofill.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.autofill.domain.exceptions.AutofillException

interface AutofillRepository {
    suspend fun getFilters(imageUrl: String): Either<AutofillException, List<String>>
}
