/*
 * Converts an address-coordinates response DTO into the domain address model used by the suggest
 * layer.
 */
package com.fenlelia.lantevex.suggest.data.model.mapper

import com.fenlelia.lantevex.suggest.data.model.AddressCoordinatesResponseDto
import com.fenlelia.lantevex.suggest.domain.model.SuggestedAddressDomainModel

internal class SuggestedAddressDtoDomainMapper {
    fun map(dto: AddressCoordinatesResponseDto) : SuggestedAddressDomainModel {
        return SuggestedAddressDomainModel(
            formattedAddress = dto.formattedAddress,
            latitude = dto.location.latitude,
            longitude = dto.location.longitude
        )
    }
}
