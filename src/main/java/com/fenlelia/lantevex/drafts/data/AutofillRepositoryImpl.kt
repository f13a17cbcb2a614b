/*
 * Fetches autofill filter strings for an image URL: it wraps the URL in an ImageDto, calls the API
 * client, and maps the reply to its extras list as Right. Any throwable from the call or the
 * mapping becomes a Left.
 */
package com.fenlelia.lantevex.drafts.data

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.autofill.domain.exceptions.AutofillException
import com.fenlelia.lantevex.autofill.domain.repository.AutofillRepository
import com.fenlelia.lantevex.drafts.data.client.AutofillApiClient
import com.fenlelia.lantevex.drafts.data.dto.ImageDto
import com.fenlelia.lantevex.drafts.data.mapper.AutofillDtoDomainMapper

class AutofillRepositoryImpl(
    private val autofillApiClient: AutofillApiClient,
    private val autofillDtoDomainMapper: AutofillDtoDomainMapper
) : AutofillRepository {

    override suspend fun getFilters(imageUrl: String): Either<AutofillException, List<String>> {
        return try {
            val autofill = autofillApiClient.getFilters(ImageDto(imageUrl))
            autofillDtoDomainMapper.fromDtoToDomain(autofill).right()
        } catch (e: Throwable) {
            // Callers branch on the Either instead of catching exceptions themselves.
            AutofillException(e).left()
        }
    }
}
