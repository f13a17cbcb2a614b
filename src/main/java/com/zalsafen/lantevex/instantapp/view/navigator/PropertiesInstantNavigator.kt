/*
 * Routes property-list actions in the instant app from the held ComponentActivity. Property
 * detail, share and contact each delegate to an injected navigation or launcher and pass the
 * activity as the starting point. Methods without the override modifier are not declared by
 * PropertiesNavigator, because Kotlin would require the modifier, so callers reach them only
 * through this concrete type.
 */
package com.zalsafen.lantevex.instantapp.view.navigator

import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertiesInstantNavigator(
    private val activity: ComponentActivity,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val shareLauncher: ShareLauncher,
    private val contactLauncher: ContactLauncher
) : PropertiesNavigator {

    override fun goToPropertyAssessment() {
    }

    override fun goToPropertyDetail(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        clickedOnPromotionBanner: Boolean,
        clickedOnAdjacentProperty: Boolean,
        clientId: String?,
        index: Int
    ) {
        // Only the key model is forwarded; the promotion-banner and adjacent-property flags,
        // clientId and index are dropped. The data of the activity's launch intent is passed
        // along, and the safe call yields null when the intent is null.
        propertySingleDetailNavigation.startFrom(activity, propertyKeyPresentationModel, activity.intent?.data)
    }

    override fun goToMyDemands() {
    }

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(activity, share)
    }

    override fun goToContactForm(contactArguments: ContactArguments) {
        contactLauncher.startFrom(activity, contactArguments)
    }

    fun goToLogin(initialFragmentType: InitialFragmentType, requestCode: Int) {
    }

    fun goToFacebookEmailErrorAlternative() {
    }

    fun goToFacebookEmailErrorHelp() {
    }

    fun goToProperties() {
    }

    fun goToFavoriteNewAssignation(arguments: FavoriteAssignationArguments) {
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
    }

    override fun goToCommuting() {
    }

    fun goToGeoAdvisorProperties(locations: String, city: String, district: String, neighbourhood: String) {
    }

    fun goToGeoAdvisorNeighbourhoodRating(locations: String) {
    }

    fun goToMap() {
    }
}
