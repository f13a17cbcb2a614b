/*
 * Declares where a publish-permission check can send the user: phone validation, address
 * verification, or publishing the ad.
 */
package com.zalsafen.lantevex.navigation.pta

interface CheckPublishAdAllowedNavigator {

    fun goToPhoneValidation()
    fun goToAddressVerification(
        latitude: Double,
        longitude: Double,
        formattedAddress: String,
        isSharingContent: Boolean
    )
    /**
     * Both parameters are optional, so a bare call shows the draft confirmation and passes no
     * fields.
     */
    fun goToPublishAd(showDraftConfirmation: Boolean = true, fields: Map<String, String>? = null)
}
