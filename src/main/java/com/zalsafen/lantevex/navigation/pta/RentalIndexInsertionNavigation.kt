/*
 * Declares how an Activity starts rental index insertion for a property, expecting a result back
 * under requestCode.
 */
package com.zalsafen.lantevex.navigation.pta

import android.app.Activity

interface RentalIndexInsertionNavigation {

    fun startForResultFrom(activity: Activity, propertyId: String, isPendingPayment: Boolean, requestCode: Int)
}
