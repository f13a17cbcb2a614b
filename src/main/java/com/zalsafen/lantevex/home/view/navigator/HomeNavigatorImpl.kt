/*
 * Routes each navigation request from the home screen to a dedicated navigation or launcher
 * collaborator, starting from the one ComponentActivity it is given. Most methods just start a
 * destination. Suggest and property detail are started for a result with a request code, and
 * registration is started for a result only when a code is given. Favorite assignation uses the
 * AndroidX activity result API instead. A launcher is registered at construction, and its callback
 * maps the returned value to a HomePropertyResult for the onNavigationResult function supplied by
 * the caller.
 */
package com.zalsafen.lantevex.home.view.navigator

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher
import com.zalsafen.lantevex.navigation.home.HomeNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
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
 * The activity is shared by every route. favoriteAssignationNavigation is not kept as a field
 * because it is needed only to get the contract while the launcher below is registered.
 */
internal class HomeNavigatorImpl(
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
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val onNavigationResult: (HomePropertyResult) -> Unit,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
) : HomeNavigator {

    /**
     * Registration happens in the initializer because AndroidX requires registerForActivityResult
     * before the activity reaches STARTED, so this object must be built before then. Inside the
     * lambda the call resolves to the private mapping function below, not to the constructor
     * lambda of the same name.
     */
    private val favoriteAssignationLauncher: ActivityResultLauncher<FavoriteAssignationArguments> =
        activity.registerForActivityResult(favoriteAssignationNavigation.getContract()) { callback ->
            onNavigationResult(callback)
        }

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    /**
     * Starts suggest for a result with the fixed request code 1891 and HOME as the origin
     * argument.
     */
    override fun goToSuggest() {
        suggestNavigation.startForResultFrom(
            activity,
            1891,
            SuggestArguments(origin = SuggestArguments.SuggestOrigin.HOME)
        )
    }

    override fun goToPta() {
        checkPublishAdAllowedNavigator.goToPublishAd()
    }

    /**
     * Works like the no-argument overload but forwards the given field map to the publish-ad
     * check.
     */
    override fun goToPta(fields: Map<String, String>) {
        checkPublishAdAllowedNavigator.goToPublishAd(fields = fields)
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
     * A non-null request code starts single-entry registration for a result with that code, so
     * goToRegister(7) uses 7. A null code starts the same screen without asking for a result.
     */
    override fun goToRegister(requestCode: Int?) {
        requestCode?.let {
            authLauncher.startForResultFrom(
                activity,
                requestCode,
                InitialFragmentType.SingleEntryRegister
            )
        } ?: authLauncher.startFrom(activity, InitialFragmentType.SingleEntryRegister)
    }

    override fun goToLinkAccounts(requestCode: Int, arguments: LinkAccountsArguments) {
        authLauncher.startLinkAccountsForResultFrom(
            activity = activity,
            initialFragmentType = InitialFragmentType.LinkAccounts,
            requestCode = requestCode,
            linkAccountsArguments = arguments
        )
    }

    /**
     * Rebuilds the key as a domain model from its propertyId and offerType, then opens detail for
     * a result with the fixed request code 1894. The two trailing arguments are passed as null.
     */
    override fun goToPropertyDetail(key: PropertyKeyPresentationModel): Unit =
        propertyDetailNavigation.startForResultFrom(
            activity,
            1894,
            PropertyDetailArguments.WithKey(PropertyKeyDomainModel(key.propertyId, key.offerType)),
            null,
            null
        )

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

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoriteAssignationLauncher.launch(arguments)
    }

    override fun goToChangePassword(email: String) {
        authLauncher.startRememberPassword(activity, email)
    }

    /**
     * The title and URL both come from the shared baseui string resources, resolved through the
     * activity at call time.
     */
    override fun goToFacebookEmailErrorHelp() {
        preferencesWebViewLauncher.startFrom(
            context = activity,
            title = activity.getString(R.string.help_facebook_login_title),
            url = activity.getString(R.string.help_facebook_login_url),
        )
    }

    override fun goToFacebookEmailAlternative() {
        authLauncher.startFrom(
            activity,
            InitialFragmentType.SingleEntryMail
        )
    }

    /**
     * Turns a favorite assignation result into a HomePropertyResult and passes it to the caller's
     * onNavigationResult property. It calls invoke so that it reaches the lambda and not this
     * function.
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        // A null result stops here, and nothing is forwarded.
        result ?: return
        onNavigationResult.invoke(
            when (result) {
                FavoriteAssignationResultCallback.MultipleAssignation -> HomePropertyResult.MultipleAssignation
                FavoriteAssignationResultCallback.EmptyAssignation -> HomePropertyResult.EmptyAssignation
                is FavoriteAssignationResultCallback.SingleAssignation -> HomePropertyResult.SingleAssignation(result.listName)
                // This return leaves the whole function, so creating a new list forwards nothing
                // to the caller.
                FavoriteAssignationResultCallback.NewListCreated -> return
            }
        )
    }
}
