/*
 * Defines the navigation actions available from property screens, covering detail, contact,
 * sharing, favorites, login, map, geo-advisor, blog and settings destinations. Every method
 * returns Unit, so any outcome must reach callers by some other route.
 */
package com.zalsafen.lantevex.navigation.properties

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface PropertiesNavigator {

    companion object;

    fun goToProperties()
    fun goToDemandShared(name: String, hash: String)
    fun goToFacebookEmailErrorHelp()
    fun goToFacebookEmailErrorAlternative()
    fun goToShare(share: ShareArgument)
    fun goToExternalUrlContact(url: String)
    fun goToContactForm(contactArguments: ContactArguments)
    /**
     * Besides the property key, callers report whether the tap came from a promotion banner or an
     * adjacent property, an optional client id, and the item's index.
     */
    fun goToPropertyDetail(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        clickedOnPromotionBanner: Boolean,
        clickedOnAdjacentProperty: Boolean,
        clientId: String?,
        index: Int
    )

    fun goToFavoriteNewAssignation(arguments: FavoriteAssignationArguments)
    fun goToCallAgency(phone: String)

    /**
     * Takes the same FavoriteAssignationArguments as goToFavoriteNewAssignation.
     */
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun goToLoginAfterFavoriteClicked()
    fun goToMap()
    fun goToCommuting()
    /**
     * All four location values are plain strings handed straight to the implementation.
     */
    fun goToGeoAdvisorProperties(
        locations: String,
        city: String,
        district: String,
        neighbourhood: String
    )

    fun goToGeoAdvisorNeighbourhoodRating(locations: String)

    // Default request code is the one used for login after a favourite click
    fun goToLogin(
        initialFragmentType: InitialFragmentType = InitialFragmentType.SingleEntryMail,
        requestCode: Int = 10023
    )

    fun goToBlog(url: String)
    fun goToPushNotificationsSettings()
    fun goToMyDemands()
    fun goToChangePassword(email: String)
    fun goToPropertyAssessment()
}
