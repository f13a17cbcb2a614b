/*
 * Navigation targets reachable from the new home screen: listings, property detail, geo advisor,
 * valuation and selling flows, alerts, favorites, sharing, registration and external URLs. Each is
 * a single call that takes its own arguments.
 */
package com.zalsafen.lantevex.navigation.home

import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface NewHomeNavigator {
    fun goToProperties()

    fun goToPta()

    fun goToSuggest()

    fun goToGeoAdvisor()

    fun goToGeoAdvisorDetail(combinedLocationIds: String)

    /**
     * requestCode defaults to null, so callers that await no result can omit it.
     */
    fun goToRegister(requestCode: Int? = null)

    fun goToValuationTool()

    fun goToSellWithAgency()
    fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments)
    fun goToPropertyDetail(key: PropertyKeyPresentationModel)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun goToRecommendedPropertyDetail(recommendationId: String)
    fun goToShare(share: ShareArgument)

    fun openUrl(url: String)
}
