/*
 * Declares one action: opening an email client with a prepared EmailMessageViewModel.
 */
package com.zalsafen.lantevex.navigation.propertycard

import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel

interface AgencyContactBarNavigator {

    fun openEmailClient(emailMessageViewModel: EmailMessageViewModel)
}
