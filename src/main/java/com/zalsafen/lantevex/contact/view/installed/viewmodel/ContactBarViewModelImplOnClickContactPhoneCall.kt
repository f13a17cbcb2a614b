/*
 * Handles a call click on the contact bar for PhoneAndMessage models only. The phone number may be
 * swapped for a call-tracking number before redirecting, together with the standard contact user
 * info.
 */
package com.zalsafen.lantevex.contact.view.installed.viewmodel

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

internal suspend fun ContactBarViewModelImpl.onClickContactPhoneCall(contactBarPresentationModel: ContactBarPresentationModel) {
    // Any other model variant returns silently without starting a call.
    val model = (contactBarPresentationModel as? ContactBarPresentationModel.PhoneAndMessage) ?: return

    val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)

    redirectToCallPhone(
        contactBarPresentationModel = if (isTrackingCallEnabled(model)) {
            // Only the button's phone changes; the unmodified original model is still passed
            // alongside.
            model.copy(
                contactButtonPhone = model.contactButtonPhone.copy(
                    phone = getCallTrackingPhone(
                        phone = model.contactButtonPhone.phone,
                        contactBarPresentationModel = contactBarPresentationModel
                    )
                )
            )
        } else {
            model
        },
        contactUserInfo = contactUserInfo,
        originalContactBarPresentationModel = contactBarPresentationModel
    )
}
