/*
 * Builds a ContactDomainModel for a phone-and-message contact bar in three steps. The user info
 * first gets the given phone number. ContactBarUiMapper then maps the bar and that info together.
 * ContactViewDomainMapper turns the result into the domain model, using the current user id and
 * false.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel

class CallPhonePresentationContactDomainMapper(
    private val contactUiDomainMapper: ContactViewDomainMapper,
    private val contactBarUiMapper: ContactBarUiMapper
) {

  fun map(
      contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
      contactUserInfoDomainModel: ContactUserInfoDomainModel,
      phoneNumber: String
  ): ContactDomainModel {

    // Only logged and guest user info are copied with the new phone; any other subtype passes
    // through unchanged.
    val userInfoWithPhone = contactUserInfoDomainModel.updatePhoneIfReceived(phoneNumber)

    return contactBarUiMapper.map(contactBarPhoneAndMessage, userInfoWithPhone)
        .let { contactBarDomainModelUi ->

      contactUiDomainMapper.map(
          contactBarDomainModelUi,
          getCurrentUserIdOrDefault(contactUserInfoDomainModel),
          false
      )
    }
  }

  /**
   * Logged users give their userId, while guests and any other subtype give an empty string.
   * Reading the original info instead of the copy gives the same id, since only the phone changed.
   */
  private fun getCurrentUserIdOrDefault(contactUserInfo: ContactUserInfoDomainModel): String =
      when (contactUserInfo) {
        is ContactUserLoggedInfoDomainModel -> contactUserInfo.userId
        else -> ""
      }

  private fun ContactUserInfoDomainModel.updatePhoneIfReceived(contactPhone: String) =
      when (val contactUserInfoDomainModel = this) {
        is ContactUserLoggedInfoDomainModel -> contactUserInfoDomainModel.copy(
            phoneNumber = contactPhone
        )
        is ContactUserGuestInfoDomainModel -> contactUserInfoDomainModel.copy(
            phoneNumber = contactPhone
        )
        else -> contactUserInfoDomainModel
      }
}
