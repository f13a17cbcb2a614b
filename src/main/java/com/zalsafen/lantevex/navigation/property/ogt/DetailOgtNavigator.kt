/*
 * Declares two navigation actions: going to a contact, or opening a URL string.
 */
package com.zalsafen.lantevex.navigation.property.ogt

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface DetailOgtNavigator {

    fun goToContact(contact: ContactArguments)
    fun openUrl(url: String)
}
