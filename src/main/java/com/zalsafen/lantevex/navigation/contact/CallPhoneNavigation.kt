/*
 * Contract for starting a phone call to a given number from a Context.
 */
package com.zalsafen.lantevex.navigation.contact

import android.content.Context

interface CallPhoneNavigation {
    fun startFrom(context: Context, phone: String)
}
