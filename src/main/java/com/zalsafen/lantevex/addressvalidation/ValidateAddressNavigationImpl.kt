/*
 * Implements the ValidateAddressNavigation contract by building the validation activity's intent
 * and launching it for a result. The caller's onActivityResult then gets requestCode with
 * RESULT_OK plus the address extras, RESULT_CANCELED, or -100.
 */
package com.zalsafen.lantevex.addressvalidation

import android.app.Activity
import com.zalsafen.lantevex.navigation.pta.ValidateAddressNavigation

class ValidateAddressNavigationImpl : ValidateAddressNavigation {

    override fun startFrom(
        activity: Activity,
        requestCode: Int,
        latitude: Double,
        longitude: Double,
        formattedAddress: String,
        isSharingContent: Boolean
    ) {
        val intent = ValidateAddressActivity.getIntent(
            context = activity,
            latitude = latitude,
            longitude = longitude,
            formattedAddress = formattedAddress,
            isSharingContent = isSharingContent
        )

        activity.startActivityForResult(intent, requestCode)
    }
}
