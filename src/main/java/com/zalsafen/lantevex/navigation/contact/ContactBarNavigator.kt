/*
 * Declares the contact bar's three targets: a phone call, an external URL, and the contact screen
 * with its arguments.
 */
package com.zalsafen.lantevex.navigation.contact

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface ContactBarNavigator {
    fun goToCallPhone(phone: String)
    fun goToExternalUrlContact(url: String)
    fun goToContactActivity(contactArguments: ContactArguments)
}
