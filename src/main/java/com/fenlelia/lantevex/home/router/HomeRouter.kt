/*
 * Declares every navigation target reachable from home, each as one method that takes only the
 * identifiers or argument models its destination needs. Implementations decide how each target is
 * actually opened.
 */
package com.fenlelia.lantevex.home.router

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface HomeRouter {

    fun goToProperties()

    fun goToGeoAdvisorDetail(combinedLocationIds: String)

    fun goToContactSupport()

    fun goToPta()

    fun goToSellWithAgency()

    fun goToGeoAdvisor()

    fun goToSuggest()

    fun goToValuationTool()

    fun goToRecommendedPropertyDetail(recommendationId: String)

    /**
     * requestCode defaults to null, so callers may omit it; the interface leaves what a null code
     * means to the implementation.
     */
    fun goToRegister(requestCode: Int? = null)

    fun goToLinkAccounts(requestCode: Int, arguments: LinkAccountsArguments)

    /**
     * Overload of goToPta that also carries string key-value fields, while the parameterless form
     * passes none.
     */
    fun goToPta(fields: Map<String, String>)

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)

    fun goToChangePassword(email: String)

    fun goToShare(share: ShareArgument)

    fun goToFacebookEmailAlternative()

    fun goToFacebookEmailErrorHelp()

    fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments)

    fun openUrl(url: String)

    fun goToPropertyDetail(key: PropertyKeyPresentationModel)
}
