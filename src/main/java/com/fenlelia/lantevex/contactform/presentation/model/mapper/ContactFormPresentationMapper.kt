/*
 * Turns flat user and advertiser values into the contact form's UI model, plus the extra data the
 * presentation layer needs. The display-type mapper runs first, and its result drives both the
 * user-info layout and whether the terms checkbox is visible. Empty optional advertiser strings
 * become null fields, and localized text comes from the injected string provider.
 */
package com.fenlelia.lantevex.contactform.presentation.model.mapper

import com.fenlelia.lantevex.contactform.presentation.R
import com.fenlelia.lantevex.contactform.presentation.model.ContactFormPresentationModel
import com.fenlelia.lantevex.contactform.ui.components.model.AdvertiserPhoneUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.AdvertiserUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.CheckboxUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.ContactFormUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoDisplayType
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.UserInputUiModel
import com.fenlelia.realestate.presentation.StringProvider

class ContactFormPresentationMapper(
    private val contactFormDisplayTypeMapper: ContactFormDisplayTypeMapper,
    private val stringProvider: StringProvider
) {

    /**
     * No argument is nullable, so a missing value arrives as an empty string and is checked with
     * isNotEmpty.
     */
    fun map(
        userName: String,
        userEmail: String,
        userPhone: String,
        userComment: String,
        isUserLogged: Boolean,
        isUserGuestWithPreviousContactSent: Boolean,
        advertiserOnlineGuidedTour: Boolean,
        advertiserImageUrl: String,
        advertiserName: String,
        advertiserRef: String,
        advertiserTouristOfficeCode: String,
        advertiserPhoneNumber: String,
        advertiserHasQualitySeal: Boolean,
        advertiserIsExternalContact: Boolean,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        isAndalucia: Boolean,
        fromDetail: Boolean,
        isProfessional: Boolean
    ): ContactFormPresentationModel {

        // Computed once up front because both the user-info display type and the terms checkbox
        // visibility depend on it.
        val contactFormDisplayType = contactFormDisplayTypeMapper.map(
            isUserLogged = isUserLogged,
            userName = userName,
            userEmail = userEmail,
            userPhone = userPhone
        )

        // Phone button placement is exclusive: from the detail screen it sits only at the bottom,
        // otherwise only at the top. The guided-tour checkbox always starts unchecked and is
        // visible only when the advertiser offers a tour. Terms are pre-checked for logged-in
        // users and for guests who already sent a contact. A guest always gets EXPANDED from the
        // display-type mapper, so guests see the terms box and logged-in users never do.
        val uiModel = ContactFormUiModel(
            advertiserUiModel = AdvertiserUiModel(
                imageUrl = advertiserImageUrl,
                name = advertiserName,
                reference = if (advertiserRef.isNotEmpty()) {
                    // The label and reference are joined with one space, so ref "123" gives the
                    // label followed by " 123"; an empty ref gives null instead.
                    stringProvider.getString(R.string.contact_form_advertiser_reference_label) + ' ' + advertiserRef
                } else {
                    null
                },
                touristOfficeCode = if (advertiserTouristOfficeCode.isNotEmpty()) {
                    // The tourist office code is passed as a format argument to the resource
                    // string rather than appended.
                    stringProvider.getString(
                        R.string.contact_form_advertiser_tourist_register,
                        advertiserTouristOfficeCode
                    )
                } else {
                    null
                },
                phone = AdvertiserPhoneUiModel(
                    showButtonOnTheTop = !fromDetail,
                    showButtonOnTheBottom = fromDetail
                ),
                hasQualitySeal = advertiserHasQualitySeal,
                extraInformation = if (isAndalucia) {
                    // The extra information text is added only when isAndalucia is true, otherwise
                    // the field stays null.
                    stringProvider.getString(R.string.contact_form_advertiser_extra_information)
                } else {
                    null
                },
                isExternalContact = advertiserIsExternalContact,
                isProfessional = isProfessional
            ),
            ogtCheckbox = CheckboxUiModel(
                checked = false,
                visible = advertiserOnlineGuidedTour
            ),
            userInfo = UserInfoUiModel(
                displayType = contactFormDisplayType,
                comment = UserInputUiModel(userComment, true),
                name = UserInputUiModel(userName, true),
                email = UserInputUiModel(userEmail, !isUserLogged),
                phone = UserInputUiModel(userPhone, true)
            ),
            acceptTermsCheckbox = CheckboxUiModel(
                checked = isUserLogged || (!isUserLogged && isUserGuestWithPreviousContactSent),
                visible = !isUserLogged && contactFormDisplayType != UserInfoDisplayType.COLLAPSED
            )
        )

        // The phone number and ad flags skip the UI model and are copied as-is;
        // hasOnlineGuidedTour reuses the flag that sets the guided-tour checkbox visibility.
        return ContactFormPresentationModel(
            uiModel = uiModel,
            advertiserPhoneNumber = advertiserPhoneNumber,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            hasOnlineGuidedTour = advertiserOnlineGuidedTour,
            fromDetail = fromDetail
        )
    }
}
