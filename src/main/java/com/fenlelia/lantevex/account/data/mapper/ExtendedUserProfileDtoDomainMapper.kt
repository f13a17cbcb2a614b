/*
 * Converts an ExtendedUserProfileDto into the domain profile model one field at a time. The ids,
 * email, name and email validation flag come from the top level of the DTO. The phone number and
 * its validation flag come from the nested phone object.
 */
package com.fenlelia.lantevex.account.data.mapper

import com.fenlelia.lantevex.account.data.model.ExtendedUserProfileDto
import com.fenlelia.lantevex.account.domain.model.ExtendedUserProfileDomainModel

internal class ExtendedUserProfileDtoDomainMapper {

    fun map(extendedUserDto: ExtendedUserProfileDto): ExtendedUserProfileDomainModel {
        // Name and phone number fall back to empty strings when null.
        return ExtendedUserProfileDomainModel(
            gigyaId = extendedUserDto.gigyaId,
            legacyId = extendedUserDto.legacyId,
            userId = extendedUserDto.userId,
            email = extendedUserDto.email,
            name = extendedUserDto.name.orEmpty(),
            isEmailValidated = extendedUserDto.isEmailValidated,
            phoneNumber = extendedUserDto.phone.phoneNumber.orEmpty(),
            isPhoneValidated = extendedUserDto.phone.validated
        )
    }
}
