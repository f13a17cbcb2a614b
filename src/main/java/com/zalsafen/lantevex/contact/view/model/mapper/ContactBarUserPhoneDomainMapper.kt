/*
 * Builds a contact domain model for a phone-and-message contact, using a phone number supplied by
 * the caller instead of the one stored for the user. The user info is copied with that phone and
 * passed through ContactBarUiMapper with its defaults, STANDARD type and no alert.
 * ContactViewDomainMapper then converts the result together with the user id.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

class ContactBarUserPhoneDomainMapper(
    private val contactUiDomainMapper: ContactViewDomainMapper,
    private val contactBarUiMapper: ContactBarUiMapper,
) {

    fun map(
        contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
        contactUserInfoDomainModel: ContactUserInfoDomainModel,
        phoneNumber: String
    ): ContactDomainModel {
        // Only the logged and guest subtypes are copied with the new phone; any other subtype is
        // passed on unchanged and keeps its own phone.
        val contactViewModel = when (contactUserInfoDomainModel) {
            is ContactUserLoggedInfoDomainModel -> {
                contactUserInfoDomainModel.copy(phone = phoneNumber)
            }
            is ContactUserGuestInfoDomainModel -> {
                contactUserInfoDomainModel.copy(phone = phoneNumber)
            }
            else -> {
                contactUserInfoDomainModel
            }
        }
        val uiModel = contactBarUiMapper.map(contactBarPhoneAndMessage, contactViewModel)
        // The user id is taken from the original info, which has the same type as the copy, and
        // the third argument is always false here.
        return contactUiDomainMapper.map(uiModel, getCurrentUserIdOrDefault(contactUserInfoDomainModel),false)
    }

    /**
     * Users who are not logged in get the empty-string default instead of null.
     */
    private fun getCurrentUserIdOrDefault(contactUserInfo: ContactUserInfoDomainModel): String {
        return when (contactUserInfo) {
            is ContactUserLoggedInfoDomainModel -> {
                contactUserInfo.userId
            }
            else -> {
                ""
            }
        }
    }
}
