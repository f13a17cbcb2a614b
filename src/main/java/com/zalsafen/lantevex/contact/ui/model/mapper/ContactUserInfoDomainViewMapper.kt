/*
 * Builds the contact form's view model from the user's stored contact info and the property
 * detail. map copies name and phone directly, chooses the comment text through getComments and
 * getDefaultCommentString, and shapes the email field, terms checkbox, agency block and online
 * guided tour entry. Whether the user is a guest decides how the email and terms checkbox behave.
 * Default comments are looked up through the StringProvider by information type, while custom
 * comments pass through unchanged.
 */
package com.zalsafen.lantevex.contact.ui.model.mapper

import com.zalsafen.lantevex.base.domain.enums.MediaSize
import com.zalsafen.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.contact.R
import com.zalsafen.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.ui.model.ContactExtraInfoViewModel
import com.zalsafen.lantevex.contact.ui.model.ContactFormViewModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel

class ContactUserInfoDomainViewMapper(
    private val stringProvider: StringProvider
) {

    fun map(
        model: ContactUserInfoDomainModel,
        informationType: InformationType,
        propertyDetailDomainModel: PropertyDetailDomainModel
    ): ContactFormViewModel {
        // Guest status decides both whether the email is editable and whether the terms checkbox
        // is shown.
        val isGuestUser = model is ContactUserGuestInfoDomainModel
        return ContactFormViewModel(
            name = with(model) { name },
            phone = with(model) { phone },
            comments = with(model) {
                getComments(
                    model = comments,
                    type = informationType,
                    agencyReference = propertyDetailDomainModel.agencyReference
                )
            },
            email = with(model) {
                // Only guests may edit the email; for other users the field is shown but disabled.
                ContactFormViewModel.Email(
                    text = email,
                    enabled = isGuestUser
                )
            },
            acceptTermsCheckbox = with(model) {
                ContactFormViewModel.AcceptTermsCheckbox(
                    // Logged users are pre-accepted; guests only if they contacted before
                    checked = this is ContactUserLoggedInfoDomainModel ||
                        (isGuestUser && (this as ContactUserGuestInfoDomainModel).hasPreviousContacts),
                    visible = isGuestUser
                )
            },
            contactExtraInfoViewModel = with(propertyDetailDomainModel) {
                // Uses the first image at extra-small size, or an empty string when there is none;
                // contactPhone is null when the property has no phone.
                ContactExtraInfoViewModel(
                    propertyImage = mediaList.getFirstImageUrlOrEmpty(MediaSize.EXTRA_SMALL),
                    agencyName = agencyName,
                    agencyId = clientId,
                    contactPhone = phone?.number
                )
            },
            onlineGuidedTour = if (propertyDetailDomainModel.hasOnlineGuidedTour) {
                // When the property offers an online guided tour, the option starts unchecked
                // (false); otherwise the field is null.
                ContactFormViewModel.OnlineGuidedTour(false)
            } else null
        )
    }

    /**
     * Default is replaced by a generated text for the information type, while Custom returns its
     * stored comment unchanged.
     */
    private fun getComments(
        model: ContactCommentsDomainModel,
        type: InformationType,
        agencyReference: String?
    ): String =
        when (model) {
            ContactCommentsDomainModel.Default -> getDefaultCommentString(type, agencyReference)
            is ContactCommentsDomainModel.Custom -> model.comment
        }

    /**
     * Each InformationType maps to its own message, except RENT_WITH_OPTION_BUY, UNDEFINED,
     * CALL_CONTACT and EXTERNAL_LINK_URL, which share the standard message. The when has no else
     * branch, so any new InformationType must be added here.
     */
    private fun getDefaultCommentString(
        type: InformationType,
        agencyReference: String?
    ): String =
        when (type) {
            InformationType.CALL_ME_BACK_NEAR_CONTENT -> stringProvider.getString(BaseUiR.string.ConatactMessageAdvertiserCall)
            InformationType.ASK_FOR_ADDRESS_STANDARD -> stringProvider.getString(BaseUiR.string.ConatactMessageAskDirection)
            // Only STANDARD formats in an argument. agencyReference is passed as the format
            // argument even when it is null, and no fallback is applied here.
            InformationType.STANDARD -> stringProvider.getString(
                R.string.contact_form_comment_hint,
                agencyReference
            )
            InformationType.MAP_NEAR_CONTENT_STANDARD -> stringProvider.getString(BaseUiR.string.ConatactMessageAskZone)
            InformationType.COUNTER_OFFER -> stringProvider.getString(BaseUiR.string.ContactMessageCounterOffer)
            InformationType.NO_PHOTO_STANDARD -> stringProvider.getString(BaseUiR.string.ConatactMessageNoPhoto)
            InformationType.NO_PRICE_STANDARD -> stringProvider.getString(BaseUiR.string.ConatactMessageNOPrice)
            InformationType.LOWER_PRICE -> stringProvider.getString(BaseUiR.string.ConatactMessagePriceLowered)
            InformationType.RENT_WITH_OPTION_BUY -> stringProvider.getString(BaseUiR.string.ConatactMessageStandard)
            InformationType.UNDEFINED -> stringProvider.getString(BaseUiR.string.ConatactMessageStandard)
            InformationType.CALL_CONTACT -> stringProvider.getString(BaseUiR.string.ConatactMessageStandard)
            InformationType.EXTERNAL_LINK_URL -> stringProvider.getString(BaseUiR.string.ConatactMessageStandard)
        }
}
