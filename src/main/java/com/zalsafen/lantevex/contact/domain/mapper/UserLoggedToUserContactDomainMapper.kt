/*
 * Builds the contact user from whichever logged-in user variant is given, using the login userName
 * as the contact email and the userId as the contact id.
 */
package com.zalsafen.lantevex.contact.domain.mapper

import com.zalsafen.lantevex.contact.domain.model.UserContactDomainModel
import com.zalsafen.lantevex.user.domain.model.UserLogged

class UserLoggedToUserContactDomainMapper {

    fun map(userLogged: UserLogged): UserContactDomainModel {
        // The when is returned as an expression with no else branch, so the compiler demands a
        // branch for every UserLogged subtype.
        return when (userLogged) {
            is UserLogged.WithPhone -> {
                userLogged.run {
                    UserContactDomainModel(
                        id = userId,
                        name = name,
                        email = userName,
                        phone = phone
                    )
                }
            }
            is UserLogged.Validated -> {
                // Builds the same model as the WithPhone branch.
                userLogged.run {
                    UserContactDomainModel(
                        id = userId,
                        name = name,
                        email = userName,
                        phone = phone
                    )
                }
            }
            is UserLogged.WithoutPhone -> {
                // WithoutPhone has no phone, so phone is left at its constructor default; no
                // branch sets lastName, deviceId or languageId.
                userLogged.run {
                    UserContactDomainModel(
                        id = userId,
                        name = name,
                        email = userName
                    )
                }
            }
        }
    }
}
