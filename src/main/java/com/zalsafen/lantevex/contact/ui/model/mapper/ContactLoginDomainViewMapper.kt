/*
 * Converts a login result into its view model: userId comes from the logged user and is null when
 * there is none, and isNewUser chooses NEW_USER over REGISTERED_USER.
 */
package com.zalsafen.lantevex.contact.ui.model.mapper

import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.contact.ui.model.ContactLoginType
import com.zalsafen.lantevex.contact.ui.model.ContactLoginViewModel

class ContactLoginDomainViewMapper {

    fun map(contactLoginDomainModel: ContactLoginDomainModel): ContactLoginViewModel {
        return ContactLoginViewModel(
            userId = contactLoginDomainModel.userLogged?.userId,
            contactLoginType = if (contactLoginDomainModel.isNewUser) {
                ContactLoginType.NEW_USER
            } else {
                ContactLoginType.REGISTERED_USER
            }
        )
    }
}
