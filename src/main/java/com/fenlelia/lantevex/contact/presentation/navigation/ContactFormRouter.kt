/*
 * Holds the origin activity so callers can start a phone call with only the number, handing both
 * to CallPhoneLauncher.
 */
package com.fenlelia.lantevex.contact.presentation.navigation

import android.app.Activity
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher

class ContactFormRouter(
    private val originActivity: Activity,
    private val callPhoneLauncher: CallPhoneLauncher
) {

    fun goToPhoneCall(phone: String) {
        callPhoneLauncher.startFrom(originActivity, phone)
    }
}
