package com.fenlelia.lantevex.account.data.mapper

import com.fenlelia.lantevex.account.data.model.ExtendedUserProfileDto
import com.fenlelia.lantevex.account.domain.model.ExtendedUserProfileDomainModel

internal class ExtendedUserProfileDtoDomainMapper {

    fun map(extendedUserDto: ExtendedUserProfileDto): ExtendedUserProfileDomainModel {
        // Name and phone number fall back to empty strings when null. gigyaId, legacyId and userId
        // go into gydyaId, vendorId and uuid.
        return ExtendedUserProfileDomainModel(
            gydyaId = extendedUserDto.gigyaId,
            vendorId = extendedUserDto.legacyId,
            uuid = extendedUserDto.userId,
            email = extendedUserDto.email,
            name = extendedUserDto.name.orEmpty(),
            isValidated = extendedUserDto.isEmailValidated,
            phoneNumber = extendedUserDto.phone.phoneNumber.orEmpty(),
            isPhoneValidated = extendedUserDto.phone.validated
        )
    }
}
