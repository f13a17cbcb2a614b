/*
 * Overrides only the call-phone click of DetailBaseViewModel and inherits everything else. The
 * router goes to the parent and is also kept here for this override.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.zalsafen.lantevex.navigation.property.DetailBaseRouter
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.tracker.DetailBaseTracker

class DetailBaseInstantViewModel(
    tracker: DetailBaseTracker,
    private val router: DetailBaseRouter
) : DetailBaseViewModel(tracker, router) {

    override fun onGoToCallPhoneClick(
        currentPropertyDetail: PropertyDetailViewModel?,
        callPhonePresentationModel: CallPhonePresentationModel
    ) {
        // Dials the number held by the contact bar's phone button. currentPropertyDetail is not
        // read, so a null detail leads to the same call.
        router.goToCallPhone(callPhonePresentationModel.contactBarPhoneAndMessage.contactButtonPhone.phone)
    }

}
