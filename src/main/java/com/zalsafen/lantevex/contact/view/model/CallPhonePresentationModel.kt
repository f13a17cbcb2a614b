/*
 * Groups what a phone-call action works from, pairing a property's key and its phone-and-message
 * contact bar with the user's own number and login state.
 */
package com.zalsafen.lantevex.contact.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class CallPhonePresentationModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val contactBarPhoneAndMessage: ContactBarPresentationModel.PhoneAndMessage,
    val userPhoneNumber: String,
    val showQuickCallMeBack: Boolean,
    private val isUserLoggedIn: Boolean,
    val favoriteId: String?
)
