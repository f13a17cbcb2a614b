/*
 * Combines the login response and the extended user profile into one of three UserLogged variants,
 * chosen by the profile's phone state. A non-empty phone number gives Validated or WithPhone,
 * decided by the validated flag; a null or empty number gives WithoutPhone. Every variant takes
 * legacyId and uid from the profile and the token and email from the login, and uses the email as
 * the name when the name is null.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.mapper

import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.user.data.datasource.api.model.ExtendedUserDto

object LoginDtoUserLoggedMapper {
    /**
     * Example: a phone number of "" or null goes to the else branch, so the result is WithoutPhone
     * even if the validated flag is true.
     */
    fun map(loginDto: LoginDto, extendedUserDto: ExtendedUserDto): UserLogged {
        val phoneNumber = extendedUserDto.phone.phoneNumber
        return when {
            !phoneNumber.isNullOrEmpty() -> {
                // The two phone variants get the same arguments, so this flag is the only thing
                // that separates them.
                when (extendedUserDto.phone.validated) {
                    true -> UserLogged.Validated(
                        extendedUserDto.legacyId,
                        loginDto.authenticationToken,
                        extendedUserDto.phone.phoneNumber.orEmpty(),
                        loginDto.user.email,
                        loginDto.user.name ?: loginDto.user.email,
                        userUId = extendedUserDto.uid
                    )
                    false -> UserLogged.WithPhone(
                        extendedUserDto.legacyId,
                        loginDto.authenticationToken,
                        extendedUserDto.phone.phoneNumber.orEmpty(),
                        loginDto.user.email,
                        loginDto.user.name ?: loginDto.user.email,
                        userUId = extendedUserDto.uid
                    )
                }
            }
            else -> UserLogged.WithoutPhone(
                extendedUserDto.legacyId,
                loginDto.authenticationToken,
                loginDto.user.email,
                loginDto.user.name ?: loginDto.user.email,
                userUId = extendedUserDto.uid
            )
        }
    }
}
