/*
 * Sends each navigation request from the home screen to one launcher or navigation component,
 * always starting from the activity it was built with. Most methods forward their arguments to a
 * single collaborator, adding at most a fixed request code, an origin or help texts read from
 * string resources. Only the favorite-assignation flow returns its result here: its launcher is
 * registered when the router is built, and its callback turns the result into a HomePropertyResult
 * for onNavigationResult. AndroidX only allows registering for a result before the activity
 * reaches STARTED, so the router has to be created during the activity's setup.
 */
package com.fenlelia.lantevex.home.presentation.navigation

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorLauncher
import com.fenlelia.lantevex.home.router.HomeRouter
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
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
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * The activity is shared by every call, and onNavigationResult is the only way results reach the
 * home screen. favoriteAssignationNavigation is not kept as a field because only its contract is
 * needed, and only at registration.
 */
internal class HomeRouterImpl(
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
    favoriteAssignationNavigation: FavoriteAssignationNavigation
) : HomeRouter {

    /**
     * Registering in a property initializer ties registration to construction. Building the router
     * after the activity has started would make this call throw IllegalStateException.
     */
    private val favoriteAssignationLauncher =
        activity.registerForActivityResult(favoriteAssignationNavigation.contract, ::onFavoriteNavigationResult)

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    override fun goToSuggest() {
        // The request code and the HOME origin are fixed, so every suggest screen opened from here
        // carries the same code and origin. Nothing in this class receives the result.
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
     * Same check as the overload without arguments, but the given field map is passed on to the
     * publish flow.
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
     * A non-null code opens registration for a result. For example, goToRegister(7) calls
     * startForResultFrom with 7, while goToRegister(null) opens the same register screen with no
     * result expected.
     */
    override fun goToRegister(requestCode: Int?) {
        requestCode
            ?.let {
                authLauncher.startForResultFrom(activity, it, InitialFragmentType.SingleEntryRegister)
            }
            ?: run {
                authLauncher.startFrom(activity, InitialFragmentType.SingleEntryRegister)
            }
    }

    /**
     * Unlike registration, linking always expects a result, so the caller must supply a request
     * code.
     */
    override fun goToLinkAccounts(requestCode: Int, arguments: LinkAccountsArguments) {
        authLauncher.startLinkAccountsForResultFrom(activity, requestCode, InitialFragmentType.LinkAccounts, arguments)
    }

    override fun goToPropertyDetail(key: PropertyKeyPresentationModel) {
        // The presentation key becomes a domain key by copying propertyId and offerType. The last
        // two arguments are always passed as null.
        propertyDetailNavigation.startForResultFrom(
            activity,
            1894,
            PropertyDetailArguments.WithKey(PropertyKeyDomainModel(key.propertyId, key.offerType)),
            null,
            null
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

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        // Launches through the launcher registered above, so the outcome arrives in
        // onFavoriteNavigationResult and not through a request code.
        favoriteAssignationLauncher.launch(arguments)
    }

    override fun goToChangePassword(email: String) {
        authLauncher.startRememberPassword(activity, email)
    }

    override fun goToFacebookEmailErrorHelp() {
        // Title and URL come from the shared base UI resources, while goToContactSupport reads the
        // same kind of strings from the account module's R.
        preferencesWebViewLauncher.startFrom(
            activity,
            activity.getString(BaseUiR.string.help_facebook_login_title),
            activity.getString(BaseUiR.string.help_facebook_login_url)
        )
    }

    override fun goToFacebookEmailAlternative() {
        // Reuses the plain auth launcher but opens the mail entry screen instead of registration.
        authLauncher.startFrom(activity, InitialFragmentType.SingleEntryMail)
    }

    override fun goToContactSupport() {
        preferencesWebViewLauncher.startFrom(
            activity,
            activity.getString(R.string.help_contact_support_title),
            activity.getString(R.string.help_contact_support_url)
        )
    }

    /**
     * A null result, such as when no result is returned, leads to no call at all. Each other
     * result maps one to one: for example, SingleAssignation("Summer") becomes
     * HomePropertyResult.SingleAssignation("Summer").
     */
    private fun onFavoriteNavigationResult(result: FavoriteAssignationResultCallback?) {
        result
            ?.let {
                onNavigationResult(
                    when (it) {
                        FavoriteAssignationResultCallback.EmptyAssignation -> HomePropertyResult.EmptyAssignation
                        FavoriteAssignationResultCallback.MultipleAssignation -> HomePropertyResult.MultipleAssignation
                        is FavoriteAssignationResultCallback.SingleAssignation -> HomePropertyResult.SingleAssignation(it.listName)
                        // Because let is inline, this return leaves onFavoriteNavigationResult
                        // itself, so creating a new list never reaches onNavigationResult.
                        FavoriteAssignationResultCallback.NewListCreated -> return
                    }
                )
            }
    }
}
