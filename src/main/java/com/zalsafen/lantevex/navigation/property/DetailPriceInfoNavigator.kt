/*
 * Lets the price info view ask its host to open the contact flow.
 */
package com.zalsafen.lantevex.navigation.property

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface DetailPriceInfoNavigator {
    fun goToContact(contact: ContactArguments)
}
