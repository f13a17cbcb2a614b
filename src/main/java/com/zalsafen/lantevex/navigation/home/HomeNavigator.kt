/*
 * Declares destinations reachable from home: geo advisor, ad insertion, valuation, property lists
 * and detail, registration, account linking, sharing, password change and favorite removal.
 */
package com.zalsafen.lantevex.navigation.home

import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface HomeNavigator {

    fun goToGeoAdvisor()
    fun goToGeoAdvisorDetail(combinedLocationIds: String)
    fun goToPta()
    /**
     * This overload of goToPta also passes a map of string fields; the contract puts no limits on
     * its keys.
     */
    fun goToPta(fields: Map<String, String>)
    fun goToSuggest()
    fun goToValuationTool()
    fun goToSellWithAgency()
    fun goToProperties()
    fun goToPropertyDetail(key: PropertyKeyPresentationModel)
    fun openUrl(url: String)
    fun goToFacebookEmailAlternative()
    fun goToFacebookEmailErrorHelp()
    /**
     * requestCode defaults to null, so callers may register without supplying one.
     */
    fun goToRegister(requestCode: Int? = null)
    fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments)
    /**
     * Unlike goToRegister, this call requires a request code.
     */
    fun goToLinkAccounts(requestCode: Int, arguments: LinkAccountsArguments)
    fun goToShare(share: ShareArgument)
    fun goToChangePassword(email: String)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun goToRecommendedPropertyDetail(recommendationId: String)
}
