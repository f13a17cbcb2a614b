/*
 * Navigation actions from the map: demands, phone calls, contact screens, external contact URLs
 * and commuting time.
 */
package com.zalsafen.lantevex.navigation.map

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface MapNavigator {
    fun goToMyDemands()
    fun goToCallPhone(phone: String)
    fun goToContactActivity(input: ContactArguments)
    fun goToExternalUrlContact(url: String)
    fun goToCommutingTime()
}
