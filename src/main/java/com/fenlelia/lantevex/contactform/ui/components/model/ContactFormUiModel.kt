/*
 * Bundles the advertiser section, two checkbox models and the user-info block into one value.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

data class ContactFormUiModel(
    val advertiserUiModel: AdvertiserUiModel,
    val ogtCheckbox: CheckboxUiModel,
    val userInfo: UserInfoUiModel,
    val acceptTermsCheckbox: CheckboxUiModel,
)
