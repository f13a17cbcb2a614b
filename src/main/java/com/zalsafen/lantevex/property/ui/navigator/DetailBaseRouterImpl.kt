/*
 * Routes the property detail screen's user actions to other screens. Each method hands the
 * Activity it was built with to one injected launcher or navigation. Contact, share-for-result,
 * login-after-contact and the sent confirmation start for a result, so their outcome comes back
 * through the activity's result handling. Methods that build a SuggestedPropertyIntentModel fix
 * the origin page to PageType.DETAIL.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactSentSuccessfullyNavigation
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.property.DetailBaseRouter
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Every launcher receives this activity. Because it is held directly, the router is tied to that
 * activity's lifetime.
 */
class DetailBaseRouterImpl(
    private val activity: Activity,
    private val shareLauncher: ShareLauncher,
    private val contactLauncher: ContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val customTabNavigation: CustomTabNavigation,
    private val suggestedPropertiesNavigation: SuggestedPropertiesNavigation,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val loginAfterContactLauncher: LoginAfterContactLauncher,
    private val contactSentSuccessfullyNavigation: ContactSentSuccessfullyNavigation,
    private val androidNavigator: AndroidNavigator
) : DetailBaseRouter {

    override fun goToContactForm(contactArguments: ContactArguments) {
        // Started for a result so the activity can react when the contact form returns.
        contactLauncher.startForResultFrom(activity, contactArguments)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(activity, url)
    }

    override fun goToCallPhone(agencyPhoneNumber: String) {
        callPhoneLauncher.startFrom(activity, agencyPhoneNumber)
    }

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(activity, share)
    }

    /**
     * Same arguments as goToShare, but the activity receives a result when sharing ends.
     */
    override fun goToShareForResult(share: ShareArgument) {
        shareLauncher.startForResultFrom(activity, share)
    }

    override fun goToQualitySeal() {
        // The fixed quality-seal page opens in a custom tab, not in an in-app web view.
        val url = "http://lantevex.es/sello-calidad"
        customTabNavigation.launchCustomTabUrl(activity, url)
    }

    override fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ) {
        // The page type is fixed to DETAIL here, so the suggestions screen always sees the detail
        // page as its origin.
        suggestedPropertiesNavigation.startFrom(
            activity,
            SuggestedPropertyIntentModel(
                propertyKeyPresentationModel = propertyKeyPresentationModel,
                purchaseType = purchaseType,
                isPremiumAd = isPremiumAd,
                isAdvancedAd = isAdvancedAd,
                originPageType = PageType.DETAIL
            )
        )
    }

    override fun goToBlog(url: String) {
        // Opens the blog URL in the preferences web view, passing a fixed title argument.
        preferencesWebViewLauncher.startFrom(activity, "", url)
    }

    override fun goToLoginNewUserAfterLeadMessageSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ) {
        // The property key and purchase type may be null here, unlike in goToSuggestedProperties.
        // They go into the same intent model, also tagged DETAIL.
        loginAfterContactLauncher.startForResultFrom(
            activity,
            SuggestedPropertyIntentModel(
                propertyKeyPresentationModel = propertyKeyPresentationModel,
                purchaseType = purchaseType,
                isPremiumAd = isPremiumAd,
                isAdvancedAd = isAdvancedAd,
                originPageType = PageType.DETAIL
            )
        )
    }

    override fun showContactSentSuccessfully(
        email: String,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isUserLogged: Boolean,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        onClickAlertButton: (AlertDialog) -> Unit
    ) {
        // Unlike the other routes, the origin page type comes from the caller, so it can differ
        // from DETAIL.
        contactSentSuccessfullyNavigation.showFromForResult(
            activity = activity,
            email = email,
            hasAlertCreated = hasAlertCreated,
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType
        )
    }

    override fun goToPushNotificationSettings() {
        // Sends the user to the app's system settings page, where notification permissions are
        // managed.
        androidNavigator.openAppSettings()
    }

}
