/*
 * Routes each home-screen action to a dedicated navigation or launcher collaborator and passes the
 * held activity to most of them. Suggest and property detail are started for a result with fixed
 * request codes. Registration is started for a result only when the caller supplies a code, so
 * those results return through the activity rather than through this class. Favorite assignation
 * is the exception: its launcher is registered with the activity when the navigator is built, and
 * its result is mapped into a NewHomePropertyResult and handed to the onNavigationResult callback.
 */
package com.zalsafen.lantevex.home.view.navigator

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher
import com.zalsafen.lantevex.navigation.home.NewHomeNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PostCreatedAlertNavigation
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * The favorite assignation collaborator is kept only as a plain constructor parameter, since it is
 * needed solely for its result contract while the launcher is registered.
 */
class NewHomeNavigatorImpl(
    private val activity: ComponentActivity,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val suggestNavigation: SuggestNavigation,
    private val authLauncher: AuthLauncher,
    private val propertyDetailNavigation: PropertyDetailNavigation,
    private val customTabNavigation: CustomTabNavigation,
    private val recommenderDetailNavigation: RecommenderDetailNavigation,
    private val propertyAssessmentNavigation: PropertyAssessmentNavigation,
    private val geoAdvisorLauncher: GeoAdvisorLauncher,
    private val postCreatedAlertNavigation: PostCreatedAlertNavigation,
    private val shareLauncher: ShareLauncher,
    private val onNavigationResult: (NewHomePropertyResult) -> Unit,
    favoriteAssignationNavigation: FavoriteAssignationNavigation
) : NewHomeNavigator {

    /**
     * This is registered during construction, so the navigator has to be created before the
     * activity reaches STARTED, because AndroidX rejects later registrations; the callback is the
     * private mapper below, not the constructor lambda of the same name.
     */
    private val favoriteAssignationLauncher: ActivityResultLauncher<FavoriteAssignationArguments> =
        activity.registerForActivityResult(favoriteAssignationNavigation.contract, ::onNavigationResult)

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    override fun goToSuggest() {
        // Started for a result, so the chosen suggestion comes back through the activity's own
        // result handling under request code 1891, not through this class.
        suggestNavigation.startForResultFrom(
            activity = activity,
            requestCode = 1891,
            arguments = SuggestArguments(suggestOrigin = SuggestArguments.SuggestOrigin.HOME)
        )
    }

    override fun goToPta() {
        checkPublishAdAllowedNavigator.goToPublishAd()
    }

    override fun goToGeoAdvisor() {
        geoAdvisorLauncher.openGeoAdvisorHome(activity)
    }

    override fun goToGeoAdvisorDetail(combinedLocationIds: String) {
        geoAdvisorLauncher.startFrom(activity, combinedLocationIds)
    }

    override fun goToValuationTool() {
        propertyAssessmentNavigation.openPropertyAssessment()
    }

    override fun goToSellWithAgency() {
        propertyAssessmentNavigation.openSellWithAgency()
    }

    /**
     * A null code starts registration with no result expected; any other value, for example 5,
     * starts it for a result that is delivered back to the activity with code 5.
     */
    override fun goToRegister(requestCode: Int?) {
        if (requestCode == null) authLauncher.startFrom(activity, InitialFragmentType.SingleEntryRegister)
        else authLauncher.startForResultFrom(activity, requestCode, InitialFragmentType.SingleEntryRegister)
    }

    /**
     * Rebuilds the domain key from the presentation key's propertyId and offerType, and passes
     * null for the last two arguments.
     */
    override fun goToPropertyDetail(key: PropertyKeyPresentationModel) {
        propertyDetailNavigation.startForResultFrom(
            activity,
            1894,
            PropertyDetailArguments.WithKey(PropertyKeyDomainModel(key.propertyId, key.offerType)),
            null,
            null,
        )
    }

    override fun openUrl(url: String) {
        customTabNavigation.launchCustomTabUrl(activity, url)
    }

    override fun goToRecommendedPropertyDetail(recommendationId: String) {
        recommenderDetailNavigation.startFrom(activity, recommendationId)
    }

    override fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments) {
        postCreatedAlertNavigation.startFrom(activity, arguments)
    }

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(activity, share)
    }

    /**
     * The outcome arrives later in the mapper below, through the launcher registered at
     * construction.
     */
    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoriteAssignationLauncher.launch(arguments)
    }

    /**
     * Calls inside resolve to the constructor lambda because they pass a NewHomePropertyResult; a
     * SingleAssignation keeps its listName, so a result for list Beach becomes
     * SingleAssignation(listName = Beach).
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?): Unit = when (result) {
        FavoriteAssignationResultCallback.MultipleAssignation -> onNavigationResult(NewHomePropertyResult.MultipleAssignation)
        FavoriteAssignationResultCallback.EmptyAssignation -> onNavigationResult(NewHomePropertyResult.EmptyAssignation)
        is FavoriteAssignationResultCallback.SingleAssignation -> onNavigationResult(
            NewHomePropertyResult.SingleAssignation(
                listName = result.listName,
            )
        )

        // Creating a new list sends nothing to the home callback.
        FavoriteAssignationResultCallback.NewListCreated -> {
            // Do nothing
        }

        // A null result is ignored as well, so the callback only ever receives the three
        // assignation outcomes.
        null -> Unit
    }
}
