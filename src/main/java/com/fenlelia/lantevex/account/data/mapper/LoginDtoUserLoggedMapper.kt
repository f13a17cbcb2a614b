/*
 * Merges a login response and an extended user record into one UserLogged variant, chosen by the
 * phone state. The token, email and display name come from the login response, and the name falls
 * back to the email when it is null. The legacy id, phone number and uid come from the extended
 * record.
 */
package com.fenlelia.lantevex.account.data.mapper

import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.user.data.datasource.api.model.ExtendedUserDto

object LoginDtoUserLoggedMapper {

    fun map(loginResponseDto: LoginDto, extendedUserDto: ExtendedUserDto): UserLogged {
        return when {
            // A null or empty phone number goes to WithoutPhone, even when validated is true.
            extendedUserDto.phone.phoneNumber?.isNotEmpty() == true -> {
                // When a number is present, validated true gives Validated and false gives
                // WithPhone, and both get the same arguments.
                if (extendedUserDto.phone.validated) UserLogged.Validated(
                    extendedUserDto.legacyId,
                    loginResponseDto.authenticationToken,
                    extendedUserDto.phone.phoneNumber.orEmpty(),
                    loginResponseDto.user.email,
                    loginResponseDto.user.name ?: loginResponseDto.user.email,
                    extendedUserDto.uid
                )
                else UserLogged.WithPhone(
                    extendedUserDto.legacyId,
                    loginResponseDto.authenticationToken,
                    extendedUserDto.phone.phoneNumber.orEmpty(),
                    loginResponseDto.user.email,
                    loginResponseDto.user.name ?: loginResponseDto.user.email,
                    extendedUserDto.uid
                )
            }

            else -> UserLogged.WithoutPhone(
                extendedUserDto.legacyId,
                loginResponseDto.authenticationToken,
                loginResponseDto.user.email,
                loginResponseDto.user.name ?: loginResponseDto.user.email,
                extendedUserDto.uid
            )
        }
    }
}
