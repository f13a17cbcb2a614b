/*
 * Declares how an Activity starts phone validation, expecting a result back under requestCode.
 */
package com.zalsafen.lantevex.navigation.pta

import android.app.Activity

interface ValidatePhoneNavigation {

    fun startFrom(
        activity: Activity, requestCode: Int)
}
