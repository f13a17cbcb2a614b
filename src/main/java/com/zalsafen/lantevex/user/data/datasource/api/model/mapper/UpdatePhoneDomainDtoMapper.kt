/*
 * Wraps a raw phone number string into the request DTO without validating or changing it.
 */
package com.zalsafen.lantevex.user.data.datasource.api.model.mapper

import com.zalsafen.lantevex.user.data.datasource.api.model.UpdatePhoneRequestDto

internal class UpdatePhoneDomainDtoMapper {

    fun map(phoneNumber: String): UpdatePhoneRequestDto =
        UpdatePhoneRequestDto(phoneNumber)
}
