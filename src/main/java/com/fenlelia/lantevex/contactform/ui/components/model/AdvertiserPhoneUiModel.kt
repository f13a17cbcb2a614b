/*
 * Flags for whether the advertiser phone button shows at the top and/or bottom.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

data class AdvertiserPhoneUiModel(
    val showButtonOnTheTop: Boolean,
    val showButtonOnTheBottom: Boolean,
)
