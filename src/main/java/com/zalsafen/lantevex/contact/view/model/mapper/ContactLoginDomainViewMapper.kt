/*
 * Converts a ContactLoginDomainModel into a ContactLoginViewModel. It copies the user id, email
 * and favorite data, and turns the isNewUser flag into a ContactLoginType.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.contact.view.model.ContactLoginType
import com.zalsafen.lantevex.contact.view.model.ContactLoginViewModel
import com.zalsafen.lantevex.contact.view.model.FavoriteInfoViewModel

class ContactLoginDomainViewMapper {

    fun map(contactLoginDomainModel: ContactLoginDomainModel): ContactLoginViewModel {
        // userId is null when no logged user is present. favoriteInfo stays null when the domain
        // model has none, because let runs only on a non-null value.
        return ContactLoginViewModel(
            userId = contactLoginDomainModel.userLogged?.userId,
            contactType = if (contactLoginDomainModel.isNewUser) {
                ContactLoginType.NEW_USER
            } else {
                ContactLoginType.REGISTERED_USER
            },
            favoriteInfo = contactLoginDomainModel.favoriteInfo?.let {
                FavoriteInfoViewModel(
                    favoriteId = it.favoriteId,
                    favoritedCount = it.favoritedCount
                )
            },
            email = contactLoginDomainModel.userEmail
        )
    }

}
