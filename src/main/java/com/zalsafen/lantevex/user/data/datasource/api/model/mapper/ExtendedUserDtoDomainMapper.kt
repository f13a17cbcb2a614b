/*
 * Builds a UserLogged from a fetched profile and the current logged user, choosing one of three
 * variants by the profile's phone state. Every variant takes the user id from legacyId, plus name
 * and uid, from the profile. The authentication token and user name carry over from currentUser.
 */
package com.zalsafen.lantevex.user.data.datasource.api.model.mapper

import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.data.datasource.api.model.ExtendedUserDto

class ExtendedUserDtoDomainMapper() {
    fun map(extendedUserDto: ExtendedUserDto, currentUser: UserLogged): UserLogged {
        // The validated flag is tested before the number, so it wins even without a number. For
        // example, phoneNumber null with validated true gives Validated with phone "".
        return when {
            extendedUserDto.phone.validated -> initializeUserWithPhoneValidated(
                extendedUserDto,
                currentUser
            )
            // Reached only when not validated: a non-empty number gives WithPhone, while null or
            // "" falls through to WithoutPhone.
            extendedUserDto.phone.phoneNumber.isNullOrEmpty().not() -> initializeUserWithPhone(
                currentUser,
                extendedUserDto
            )
            else -> initializeUserWithoutPhone(currentUser, extendedUserDto)
        }
    }

    private fun initializeUserWithoutPhone(
        currentUser: UserLogged,
        extendedUserDto: ExtendedUserDto
    ) =
        UserLogged.WithoutPhone(
            userId = extendedUserDto.legacyId,
            authenticationToken = currentUser.authenticationToken,
            userName = currentUser.userName,
            name = extendedUserDto.name,
            userUId = extendedUserDto.uid
        )

    private fun initializeUserWithPhone(
        currentUser: UserLogged,
        extendedUserDto: ExtendedUserDto
    ) =
        UserLogged.WithPhone(
            userId = extendedUserDto.legacyId,
            authenticationToken = currentUser.authenticationToken,
            phone = extendedUserDto.phone.phoneNumber.orEmpty(),
            userName = currentUser.userName,
            name = extendedUserDto.name,
            userUId = extendedUserDto.uid
        )

    private fun initializeUserWithPhoneValidated(
        extendedUserDto: ExtendedUserDto,
        currentUser: UserLogged
    ) =
        UserLogged.Validated(
            userId = extendedUserDto.legacyId,
            authenticationToken = currentUser.authenticationToken,
            phone = extendedUserDto.phone.phoneNumber.orEmpty(),
            userName = currentUser.userName,
            name = extendedUserDto.name,
            userUId = extendedUserDto.uid
        )
}
