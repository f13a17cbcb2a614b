/*
 * Turns a TakeoutResponseDto with nullable fields into a TakeoutDomainModel with no nulls. Missing
 * strings and the missing file list become empty values, and the status text is reduced to a
 * TakeoutStatus.
 */
package com.lantevex.fenlelia.profile.data.mappers

import com.fenlelia.lantevex.domain.models.TakeoutDomainModel
import com.fenlelia.lantevex.domain.models.TakeoutStatus
import com.lantevex.fenlelia.profile.data.dtos.TakeoutResponseDto
import java.util.Locale

internal class TakeoutDtoDomainMapper {

    fun mapToDomain(
        dto: TakeoutResponseDto
    ): TakeoutDomainModel {
        return TakeoutDomainModel(
            requestId = dto.requestId.orEmpty(),
            status = mapStatus(dto.status.orEmpty()),
            requestedAt = dto.requestedAt.orEmpty(),
            updatedAt = dto.updatedAt.orEmpty(),
            filenames = dto.filenames.orEmpty()
        )
    }

    private fun mapStatus(status: String): TakeoutStatus {
        // Uppercasing with Locale.ROOT makes the match ignore case regardless of device locale, so
        // "completed" gives COMPLETED; unknown or empty text, including a null status, falls back
        // to INITIAL.
        return when (status.uppercase(Locale.ROOT)) {
            "IN_PROGRESS" -> TakeoutStatus.IN_PROGRESS
            "TAKEOUT_EXPIRED" -> TakeoutStatus.TAKEOUT_EXPIRED
            "ERROR" -> TakeoutStatus.ERROR
            "COMPLETED" -> TakeoutStatus.COMPLETED
            else -> TakeoutStatus.INITIAL
        }
    }
}
