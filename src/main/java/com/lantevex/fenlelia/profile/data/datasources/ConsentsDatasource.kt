/*
 * Wraps ConsentsApiInterface so callers deal in DTOs: every call passes its ApiResult through
 * getOrThrow. A single consent change is turned into the list the endpoint expects.
 */
package com.lantevex.fenlelia.profile.data.datasources

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.lantevex.fenlelia.profile.data.apis.ConsentsApiInterface
import com.lantevex.fenlelia.profile.data.dtos.ConsentDto
import com.lantevex.fenlelia.profile.data.dtos.ConsentsResponseDto

class ConsentsDatasource(
    private val consentsApiInterface: ConsentsApiInterface,
) {

    suspend fun getConsents(userId: String): ConsentsResponseDto {
        return consentsApiInterface.getConsents(userId).getOrThrow()
    }

    suspend fun changeConsent(userId: String, consentDto: ConsentDto) {
        // listOf wraps the one consent in a one-element list, and the Unit result is dropped after
        // getOrThrow.
        consentsApiInterface.changeConsent(userId, listOf(consentDto)).getOrThrow()
    }
}
