/*
 * Calls the autofill service for one image with a fixed strategy string and unwraps the reply with
 * getOrThrow; the repository catches whatever it throws.
 */
package com.fenlelia.lantevex.drafts.data.client

import com.fenlelia.lantevex.drafts.data.dto.AutofillDto
import com.fenlelia.lantevex.drafts.data.dto.ImageDto
import com.fenlelia.lantevex.drafts.data.service.AutofillApiService
import com.fenlelia.realestate.network.api.model.getOrThrow

class AutofillApiClient(
    private val autofillApiService: AutofillApiService
) {
    suspend fun getFilters(imageDto: ImageDto): AutofillDto =
        autofillApiService.getFilters(BEDROCK_STRATEGY, imageDto).getOrThrow()

    companion object {
        private const val BEDROCK_STRATEGY = "Bedrock"
    }
}
