/*
 * Bundles a property key, the contact bar's phone-and-message data, the user's phone number, an
 * optional favorite id, and the login and call-back flags.
 */
package com.fenlelia.lantevex.contact.presentation.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class CallPhonePresentationModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
    val userPhoneNumber: String,
    val showQuickCallMeBack: Boolean,
    val isUserLoggedIn: Boolean,
    val favoriteId: String?
)
