/*
 * Builds the contact user from a logged-in user, whichever of its three variants it is, and uses
 * the user name as the email.
 */
package com.fenlelia.lantevex.contact.domain.mapper

import com.fenlelia.lantevex.contact.domain.model.UserContactDomainModel
import com.fenlelia.lantevex.user.domain.UserLogged

/**
 * User logged to user contact domain model mapper
 *
 */
class UserLoggedToUserContactDomainMapper {
    fun map(userLogged: UserLogged): UserContactDomainModel {
        // This when has no else branch, so any new UserLogged variant needs its own branch here.
        return when (userLogged) {
            is UserLogged.WithPhone -> {
                UserContactDomainModel(
                    id = userLogged.userId,
                    name = userLogged.name,
                    email = userLogged.userName,
                    phone = userLogged.phone
                )
            }
            is UserLogged.Validated -> {
                UserContactDomainModel(
                    id = userLogged.userId,
                    name = userLogged.name,
                    email = userLogged.userName,
                    phone = userLogged.phone
                )
            }
            is UserLogged.WithoutPhone -> {
                // This variant has no phone, so phone and the other unset fields keep the model's
                // defaults.
                UserContactDomainModel(
                    id = userLogged.userId,
                    name = userLogged.name,
                    email = userLogged.userName
                )
            }
        }
    }
}
