/*
 * Pairs the built contact form UI model with the advertiser phone and ad flags, which the
 * presentation mapper copies through unchanged.
 */
package com.fenlelia.lantevex.contactform.presentation.model

import com.fenlelia.lantevex.contactform.ui.components.model.ContactFormUiModel

data class ContactFormPresentationModel(
    val uiModel: ContactFormUiModel,
    val advertiserPhoneNumber: String,
    val isPremiumAd: Boolean,
    val isAdvancedAd: Boolean,
    val hasOnlineGuidedTour: Boolean,
    val fromDetail: Boolean
)
