/*
 * Copies the name and accepted flag between ConsentDto and ConsentDomainModel in both directions:
 * ConsentsRepositoryImpl uses mapToDomain on fetched consents and mapToDto to build change bodies.
 */
package com.lantevex.fenlelia.profile.data.mappers

import com.fenlelia.lantevex.domain.models.ConsentDomainModel
import com.lantevex.fenlelia.profile.data.dtos.ConsentDto

class ConsentsDtoMapper {

    fun mapToDomain(consent: ConsentDto): ConsentDomainModel {
        return ConsentDomainModel(
            name = consent.name,
            accepted = consent.accepted
        )
    }

    fun mapToDto(consent: ConsentDomainModel):ConsentDto {
        return ConsentDto(
            name = consent.name,
            accepted = consent.accepted
        )
    }
}
