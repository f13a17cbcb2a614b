/*
 * Carries out the recommender list's navigation from a single activity. Detail, contact, phone and
 * external URL screens are started directly through launchers that take the activity. Login and
 * the two favorites flows go through activity result launchers registered when this object is
 * built. Their results are turned into RecommenderNavigationResult values and handed to the
 * onNavigationResult callback, which is how the list screen learns what happened after returning.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.navigation

import androidx.activity.ComponentActivity

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigation
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderNavigationResult
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback

/**
 * The auth and favorites navigations are plain constructor parameters because only their contracts
 * are needed, and only while the launchers below are registered.
 */
class RecommenderListNavigatorImpl(
    authLauncher: AuthLauncher,
    favoritesNewAssignationNavigation: FavoriteNewAssignationNavigation,
    favoritesAssignationNavigation: FavoriteAssignationNavigation,
    private val activity: ComponentActivity,
    private val recommenderDetailNavigation: RecommenderDetailNavigation,
    private val shareLauncher: ShareLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val contactLauncher: ContactLauncher,
    private val onNavigationResult: (RecommenderNavigationResult) -> Unit,
) : RecommenderListNavigator {

    /**
     * AndroidX only allows registerForActivityResult before the activity is started, so this
     * navigator must be built early in the activity's lifecycle, such as in onCreate; a later
     * build throws.
     */
    private val loginLauncher = activity.registerForActivityResult(
        authLauncher.contract
    ) { result ->
        onLoginResult(result)
    }

    /**
     * Each favorites result goes to the private onNavigationResult overload that matches its type,
     * which maps it before calling the callback.
     */
    private val favoritesNewAssignationLauncher = activity.registerForActivityResult(
        favoritesNewAssignationNavigation.contract
    ) { result ->
        onNavigationResult(result)
    }

    private val favoritesAssignationLauncher =
        activity.registerForActivityResult(
            favoritesAssignationNavigation.contract
        ) { result ->
            onNavigationResult(result)
        }

    /**
     * Only a successful login is reported; a null result or any other outcome is dropped, so the
     * screen gets no signal when the user backs out.
     */
    private fun onLoginResult(result: AuthResultCallback?) {
        if (result is AuthResultCallback.LoginSuccess) {
            onNavigationResult.invoke(RecommenderNavigationResult.LoginSuccessAfterFavorite)
        }
    }

    override fun goToRecommendationDetail(recommenderId: String) {
        recommenderDetailNavigation.startFrom(activity, recommenderId)
    }

    /**
     * Unlike the detail screen, contact is started for a result, through the contact launcher
     * rather than this class's own launchers.
     */
    override fun goToContact(contactArguments: ContactArguments) {
        contactLauncher.startForResultFrom(activity, contactArguments)
    }

    override fun goToCallAgency(phone: String) {
        callPhoneLauncher.startFrom(activity, phone)
    }

    override fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(activity, url)
    }

    override fun goToFavoriteNewAssignation(arguments: FavoriteAssignationArguments) {
        favoritesNewAssignationLauncher.launch(arguments)
    }

    /**
     * Partial removal reuses the assignation flow, so its results go through the
     * FavoriteAssignationResultCallback mapping below.
     */
    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoritesAssignationLauncher.launch(arguments)
    }

    /**
     * The auth screen opens on the favorites benefits page; a successful login comes back through
     * onLoginResult as LoginSuccessAfterFavorite.
     */
    override fun goToLoginAfterFavoriteClicked() {
        loginLauncher.launch(
            AuthNavigationInput(
                InitialFragmentType.BenefitsFavorite
            )
        )
    }

    /**
     * Maps the new-assignation result one to one; for example SingleAssignation with list name
     * "Summer" becomes RecommenderNavigationResult.SingleAssignation("Summer").
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        // A null result ends here without calling the callback.
        result ?: return
        onNavigationResult.invoke(
            when (result) {
                is FavoriteNewAssignationResultCallback.SingleAssignation -> RecommenderNavigationResult.SingleAssignation(result.listName)
                FavoriteNewAssignationResultCallback.MultipleAssignation -> RecommenderNavigationResult.MultipleAssignation
                FavoriteNewAssignationResultCallback.EmptyAssignation -> RecommenderNavigationResult.EmptyAssignation
            }
        )
    }

    /**
     * Same mapping as above for the existing-assignation flow, with one extra case that reports
     * nothing.
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        result ?: return
        onNavigationResult.invoke(
            when (result) {
                is FavoriteAssignationResultCallback.SingleAssignation -> RecommenderNavigationResult.SingleAssignation(
                    result.listName
                )

                FavoriteAssignationResultCallback.MultipleAssignation -> RecommenderNavigationResult.MultipleAssignation
                FavoriteAssignationResultCallback.EmptyAssignation -> RecommenderNavigationResult.EmptyAssignation
                // Returning from the function inside the when skips the invoke call, so
                // NewListCreated never reaches the callback.
                FavoriteAssignationResultCallback.NewListCreated -> return
            }
        )
    }
}
