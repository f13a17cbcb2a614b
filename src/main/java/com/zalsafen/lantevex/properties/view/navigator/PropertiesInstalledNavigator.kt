/*
 * Routes each navigation request from the properties screen to a launcher or navigation object,
 * started from the given activity. Launchers for favorites, sharing, demand sharing and login are
 * registered on the activity when this object is constructed. AndroidX requires that registration
 * to happen before the activity is STARTED, so the navigator must be created early. Results from
 * those launchers pass through the private onNavigationResult overloads and onLoginResult, which
 * turn them into PropertiesNavigatorResult values for the onNavigationResult callback. Null
 * results, and results with no mapping, are dropped.
 */
package com.zalsafen.lantevex.properties.view.navigator

import androidx.activity.ComponentActivity

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorLauncher
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.R.anim
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.demands.DemandSharedLauncher
import com.zalsafen.lantevex.navigation.demands.DemandSharedResultCallback
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.model.DemandSharedArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigatorResult
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.navigation.propertycard.AgencyContactBarNavigator
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.ShareResultCallback
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.AgencyContactBarMapper
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * The favorites navigations and shareLauncher are plain parameters, not properties. They are read
 * only while the launcher fields below are initialized, and only their contracts are used.
 */
class PropertiesInstalledNavigator(
    private val activity: ComponentActivity,
    private val demandsNavigation: DemandsNavigation,
    private val propertyDetailNavigation: PropertyDetailNavigation,
    private val propertyAssessmentNavigation: PropertyAssessmentNavigation,
    private val singleDetailNavigation: PropertySingleDetailNavigation,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val agencyContactBarNavigator: AgencyContactBarNavigator,
    private val agencyContactBarMapper: AgencyContactBarMapper,
    private val geoAdvisorLauncher: GeoAdvisorLauncher,
    private val authLauncher: AuthLauncher,
    private val commutingTimeLauncher: CommutingTimeLauncher,
    private val mapNavigation: MapNavigation,
    private val propertiesNavigation: PropertiesListNavigation,
    private val contactLauncher: ContactLauncher,
    favoritesNewAssignationNavigation: FavoriteNewAssignationNavigation,
    favoritesAssignationNavigation: FavoriteAssignationNavigation,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val demandSharedLauncher: DemandSharedLauncher,
    private val onNavigationResult: (PropertiesNavigatorResult) -> Unit,
    private val androidNavigator: AndroidNavigator,
    shareLauncher: ShareLauncher
) : PropertiesNavigator {

    /**
     * The reference ::onNavigationResult picks the private overload that matches the contract's
     * output type. Here that is FavoriteNewAssignationResultCallback. Plain
     * onNavigationResult.invoke calls resolve to the constructor callback instead.
     */
    private val favoritesNewAssignationLauncher = activity.registerForActivityResult(favoritesNewAssignationNavigation.contract, ::onNavigationResult)

    /**
     * The result is handled by the FavoriteAssignationResultCallback overload, which also covers
     * goToFavoritePartialRemove.
     */
    private val favoritesAssignationLauncher = activity.registerForActivityResult(favoritesAssignationNavigation.contract, ::onNavigationResult)

    // Null when the launcher could not be registered; the related navigation is then skipped
    private val shareForResultLauncher =
        runCatching { activity.registerForActivityResult(shareLauncher.contract, ::onNavigationResult) }.getOrNull()

    /**
     * Like the share launcher, this is null if registration throws. goToDemandShared then does
     * nothing.
     */
    private val demandSharedForResultLauncher =
        runCatching { activity.registerForActivityResult(demandSharedLauncher.contract, ::onNavigationResult) }.getOrNull()

    /**
     * Only goToLoginAfterFavoriteClicked uses this launcher, and its result goes to onLoginResult.
     */
    private val loginLauncher = activity.registerForActivityResult(authLauncher.contract, ::onLoginResult)

    /**
     * This path does not use loginLauncher, so its outcome never reaches onLoginResult.
     */
    override fun goToLogin(initialFragmentType: InitialFragmentType, requestCode: Int) =
        authLauncher.startForResultFrom(activity, requestCode, initialFragmentType)

    /**
     * A successful login here is reported through onLoginResult as LoginSuccessAfterFavorite.
     */
    override fun goToLoginAfterFavoriteClicked() =
        loginLauncher.launch(AuthNavigationInput(InitialFragmentType.BenefitsFavorite))

    /**
     * The web view is opened with an empty title and only the url.
     */
    override fun goToBlog(url: String) =
        preferencesWebViewLauncher.startFrom(activity, "", url)

    override fun goToPushNotificationsSettings() =
        androidNavigator.openAppSettings()

    /**
     * The safe call gives Unit? because the launcher may be null. The trailing let {} turns that
     * into Unit so the expression body matches the interface. With no launcher, nothing is
     * launched.
     */
    override fun goToDemandShared(name: String, hash: String) =
        demandSharedForResultLauncher?.launch(DemandSharedArguments(name, hash)).let {}

    override fun goToMyDemands() =
        demandsNavigation.startFrom(activity)

    override fun goToFavoriteNewAssignation(arguments: FavoriteAssignationArguments) =
        favoritesNewAssignationLauncher.launch(arguments)

    override fun goToPropertyDetail(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        clickedOnPromotionBanner: Boolean,
        clickedOnAdjacentProperty: Boolean,
        clientId: String?,
        index: Int
    ) {
        // clickedOnAdjacentProperty is checked first. For example, if both flags are true, the
        // single detail screen opens, and the promotion flag, clientId and index are ignored.
        // Otherwise the list detail opens for a result under REQUEST_CODE.
        when {
            clickedOnAdjacentProperty -> singleDetailNavigation.startFrom(activity, propertyKeyPresentationModel)
            else -> propertyDetailNavigation.startForResultFrom(
                activity = activity,
                requestCode = REQUEST_CODE,
                arguments = PropertyDetailArguments.FromList(clickedOnPromotionBanner, propertyKeyPresentationModel.propertyId),
                clientId = clientId,
                index = index
            )
        }
    }

    override fun goToPropertyAssessment() =
        propertyAssessmentNavigation.openPropertyAssessment()

    override fun goToCallAgency(phone: String) =
        callPhoneLauncher.startFrom(activity, phone)

    /**
     * If share registration failed, this call does nothing. The let {} keeps the return type Unit.
     */
    override fun goToShare(share: ShareArgument) =
        shareForResultLauncher?.launch(share).let {}

    override fun goToGeoAdvisorProperties(
        locations: String,
        city: String,
        district: String,
        neighbourhood: String
    ) {
        geoAdvisorLauncher.openGeoAdvisorProperties(activity, locations, city, district, neighbourhood)
        // This runs after the launch, so the new screen slides in from the bottom while the
        // current one stays.
        activity.overridePendingTransition(anim.slide_from_bottom, anim.stay)
    }

    override fun goToGeoAdvisorNeighbourhoodRating(locations: String) =
        geoAdvisorLauncher.openRate(activity, locations)

    override fun goToMap() =
        mapNavigation.startFrom(activity)

    /**
     * The commuting screen is told it was opened from the list page type, using that type's string
     * form.
     */
    override fun goToCommuting() =
        commutingTimeLauncher.startFrom(activity, PageType.LIST.toString())

    override fun goToProperties() =
        propertiesNavigation.startFrom(activity)

    override fun goToContactForm(contactArguments: ContactArguments) =
        contactLauncher.startForResultFrom(activity, contactArguments)

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) =
        favoritesAssignationLauncher.launch(arguments)

    override fun goToExternalUrlContact(url: String) =
        externalUrlContactNavigation.startFrom(activity, url)

    /**
     * The title and url both come from string resources, so the help page can be changed without
     * code edits.
     */
    override fun goToFacebookEmailErrorHelp() {
        val facebookEmailHelpTitle = activity.getString(R.string.help_facebook_login_title)
        val url = activity.getString(R.string.help_facebook_login_url)
        preferencesWebViewLauncher.startFrom(activity, facebookEmailHelpTitle, url)
    }

    override fun goToFacebookEmailErrorAlternative() =
        authLauncher.startFrom(activity, InitialFragmentType.SingleEntryMail)

    override fun goToChangePassword(email: String) {
        authLauncher.startRememberPassword(activity, email)
    }

    companion object {
        /**
         * The request code used when the property detail screen is started for a result.
         */
        const val REQUEST_CODE = 1894
    }

    /**
     * Any non-null share result counts as ShareAd, whatever it contains.
     */
    private fun onNavigationResult(result: ShareResultCallback?) {
        if (result == null) return
        onNavigationResult.invoke(PropertiesNavigatorResult.ShareAd)
    }

    /**
     * Each of the three outcomes maps to its own PropertiesNavigatorResult. A null result, for
     * example when the flow ends with no result, sends nothing.
     */
    private fun onNavigationResult(result: DemandSharedResultCallback?) {
        when (result) {
            DemandSharedResultCallback.Success -> onNavigationResult.invoke(PropertiesNavigatorResult.DemandSharedSuccess)
            DemandSharedResultCallback.Error -> onNavigationResult.invoke(PropertiesNavigatorResult.DemandSharedError)
            DemandSharedResultCallback.Cancelled -> onNavigationResult.invoke(PropertiesNavigatorResult.DemandSharedCancelled)
            null -> {}
        }
    }

    /**
     * The when is exhaustive without an else. SingleAssignation carries its listName over, and the
     * two other cases map to fixed results.
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        if (result == null) return
        val mapResult = when (result) {
            FavoriteNewAssignationResultCallback.EmptyAssignation -> PropertiesNavigatorResult.EmptyAssignation
            FavoriteNewAssignationResultCallback.MultipleAssignation -> PropertiesNavigatorResult.MultipleAssignation
            is FavoriteNewAssignationResultCallback.SingleAssignation -> PropertiesNavigatorResult.SingleAssignation(result.listName)
        }
        onNavigationResult.invoke(mapResult)
    }

    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        if (result == null) return

        val mapResult = when (result) {
            // Creating a new list returns before the callback, so no result is reported. The other
            // cases map the same way as in the new-assignation overload.
            FavoriteAssignationResultCallback.NewListCreated -> return
            FavoriteAssignationResultCallback.EmptyAssignation -> PropertiesNavigatorResult.EmptyAssignation
            FavoriteAssignationResultCallback.MultipleAssignation -> PropertiesNavigatorResult.MultipleAssignation
            is FavoriteAssignationResultCallback.SingleAssignation -> PropertiesNavigatorResult.SingleAssignation(result.listName)
        }
        onNavigationResult.invoke(mapResult)
    }

    /**
     * Only LoginSuccess is forwarded. Any other result, including null, is ignored.
     */
    private fun onLoginResult(result: AuthResultCallback?) {
        if (result is AuthResultCallback.LoginSuccess) {
            onNavigationResult.invoke(PropertiesNavigatorResult.LoginSuccessAfterFavorite)
        }
    }
}
