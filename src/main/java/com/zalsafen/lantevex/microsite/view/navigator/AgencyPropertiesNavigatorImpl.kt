/*
 * Turns each navigation request from the agency microsite into a system intent or a call to an
 * injected launcher, all bound to the one Context passed at construction. Email and map build
 * intents directly, and the microsite action goes through AgencyPropertiesNavigation. Login,
 * favorites, contact, call, external URL and agency-message actions are handed to their own
 * navigators. The quality-seal, login, favorites and contact-form methods cast that Context to
 * Activity. For those to work, the instance must be built with an Activity.
 */
package com.zalsafen.lantevex.microsite.view.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.abtestingbase.feature.NewMicrositeFeature
import com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesActivity
import com.zalsafen.lantevex.microsite.view.ui.LegacyAgencyPropertiesActivity
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.EmailMessageNavigation
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.navigation.share.ShareLauncher

class AgencyPropertiesNavigatorImpl(
    private val context: Context,
    private val agencyPropertiesNavigation: AgencyPropertiesNavigation,
    private val newMicrositeFeature: NewMicrositeFeature,
    private val shareLauncher: ShareLauncher,
    private val customTabNavigation: CustomTabNavigation,
    private val authLauncher: AuthLauncher,
    private val favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    private val favoriteAssignationNavigation: FavoriteAssignationNavigation,
    private val contactLauncher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val emailMessageNavigation: EmailMessageNavigation
) : AgencyPropertiesNavigator {

    override fun goToEmail(email: String) {
        // ACTION_SENDTO with a mailto: URI targets apps that handle sending email to that address.
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    override fun goToMap(address: String) {
        // The geo:0,0 form with q= asks the map app to search for the address rather than centre
        // on coordinates. Uri.encode turns "Calle Mayor 1" into q=Calle%20Mayor%201.
        val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            setPackage("com.google.android.apps.maps")
        }
        // Starting only when an activity resolves means a device without that map package does
        // nothing here instead of failing to launch.
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        }
    }

    override fun goToMicrosite(clientId: String) {
        // The intent built here reaches startFrom as originalIntent. startFrom checks the same
        // flag again and wraps it with its own createIntent call.
        if (newMicrositeFeature.isEnabled()) {
            agencyPropertiesNavigation.startFrom(context, AgencyPropertiesActivity.createIntent(context, clientId))
        } else {
            agencyPropertiesNavigation.startFrom(context, LegacyAgencyPropertiesActivity.createIntent(context, clientId))
        }
    }

    override fun goToQualitySeal() {
        // A Context that is not an Activity makes this cast throw ClassCastException. The same
        // applies to the login, favorites and contact-form methods below.
        customTabNavigation.launchCustomTabUrl(context as Activity, "http://lantevex.es/sello-calidad")
    }

    override fun goToLogin() {
        // 1 is the request code for the login result
        authLauncher.startForResultFrom(context as Activity, 1, InitialFragmentType.BenefitsFavorite)
    }

    override fun goToNewFavoriteAssignation(favoriteAssignationArguments: FavoriteAssignationArguments) {
        favoriteNewAssignationNavigation.startForResultFrom(context as Activity, favoriteAssignationArguments)
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        // Partial removal goes through the existing-assignation navigation but takes the same
        // argument type as a new assignation.
        favoriteAssignationNavigation.startForResultFrom(context as Activity, arguments)
    }

    override fun goToContactForm(input: ContactArguments) {
        contactLauncher.startForResultFrom(context as Activity, input)
    }

    override fun goToCallPhone(phone: String) {
        // This method and the two after it pass the Context on without any Activity cast.
        callPhoneLauncher.startFrom(context, phone)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(context, url)
    }

    override fun goToSendAgencyMessage(emailMessageViewModel: EmailMessageViewModel) {
        emailMessageNavigation.startFrom(context, emailMessageViewModel)
    }
}
