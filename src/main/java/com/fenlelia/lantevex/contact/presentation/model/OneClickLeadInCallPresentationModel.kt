/*
 * Groups the phone-and-message contact bar, the lead-in-call UI model and the property key.
 */
package com.fenlelia.lantevex.contact.presentation.model

import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadInCallUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Plain class: equality is by identity, and there is no copy.
 */
class OneClickLeadInCallPresentationModel(
    val contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
    val uiModel: OneClickLeadInCallUiModel,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel
)
