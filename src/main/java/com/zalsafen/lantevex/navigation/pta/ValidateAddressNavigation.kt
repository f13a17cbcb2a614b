/*
 * Declares how an Activity starts address validation for a result, passing the coordinates, the
 * formatted address and a sharing flag.
 */
package com.zalsafen.lantevex.navigation.pta

import android.app.Activity

interface ValidateAddressNavigation {
    fun startFrom(
        activity: Activity,
        requestCode: Int,
        latitude: Double,
        longitude: Double,
        formattedAddress: String,
        isSharingContent: Boolean,
    )
}
