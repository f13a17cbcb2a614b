/*
 * Lists the navigation actions available from an agency's property list. It can contact the agency
 * by URL, phone, email, message or form, and open its microsite, map or quality seal. It can also
 * go to login and add favorites or partly remove them.
 */
package com.zalsafen.lantevex.navigation.microsite

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel

interface AgencyPropertiesNavigator {
    fun goToExternalUrlContact(url: String)
    fun goToCallPhone(phone: String)
    fun goToEmail(email: String)
    fun goToLogin()
    fun goToSendAgencyMessage(emailMessageViewModel: EmailMessageViewModel)
    fun goToMicrosite(clientId: String)
    fun goToContactForm(input: ContactArguments)
    fun goToMap(email: String)
    fun goToQualitySeal()
    fun goToNewFavoriteAssignation(favoriteAssignationArguments: FavoriteAssignationArguments)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
}
