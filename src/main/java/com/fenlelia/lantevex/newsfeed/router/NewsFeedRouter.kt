/*
 * Starts news feed navigation from one activity and turns the results into NewsFeedResult values
 * for a single host callback. The contact form, favorite assignment and login flows go through
 * activity result launchers registered when the router is built, and private handlers map their
 * results. Search, properties list and external URL starts return nothing, while the dial path
 * reports through its own callback. The router must be created before the activity reaches
 * STARTED, because registration happens in the property initializers and AndroidX throws if it
 * runs later.
 */
package com.fenlelia.lantevex.newsfeed.router

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class NewsFeedRouter(
    private val activity: ComponentActivity,
    private val suggestNavigation: SuggestNavigation,
    private val propertiesListNavigation: PropertiesListNavigation,
    contactLauncher: ContactLauncher,
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    authLauncher: AuthLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val onNavigationResult: (NewsFeedResult) -> Unit
) {

    /**
     * The initializer reads contract from the constructor parameter of the same name, which this
     * property shadows everywhere else. Each result goes to the onNavigationResult overload that
     * matches the contract's result type.
     */
    private val contactLauncher = activity.registerForActivityResult(contactLauncher.contract) {
        onNavigationResult(it)
    }

    private val favoriteNewAssignationLauncher = activity.registerForActivityResult(favoriteNewAssignationNavigation.contract) {
        onNavigationResult(it)
    }

    /**
     * Login results go to onLoginResult rather than to onNavigationResult, so only a successful
     * login reaches the host.
     */
    private val loginLauncher = activity.registerForActivityResult(authLauncher.contract) {
        onLoginResult(it)
    }

    fun goToNewSearch() {
        suggestNavigation.startFrom(
            context = activity,
            arguments = SuggestArguments(
                origin = SuggestArguments.SuggestOrigin.NEWS_FEED
            )
        )
    }

    fun goToPropertiesList() {
        propertiesListNavigation.startFrom(
            context = activity
        )
    }

    /**
     * OnCallPhoneSent is reported only from onDialLaunched, not when startFrom returns.
     */
    fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(
            context = activity,
            phone = phone,
            onDialLaunched = {
                onNavigationResult(NewsFeedResult.OnCallPhoneSent)
            })
    }

    fun goToContactForm(contactArgument: ContactArguments) {
        contactLauncher.launch(contactArgument)
    }

    fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(
            context = activity,
            url = url
        )
    }

    fun goToFavorites(arguments: FavoriteAssignationArguments) {
        favoriteNewAssignationLauncher.launch(arguments)
    }

    /**
     * Opens the auth flow at its favorite benefits screen, and a success later surfaces as
     * LoginSuccessAfterFavorite.
     */
    fun goToLogin() {
        loginLauncher.launch(
            AuthNavigationInput(
                initialFragmentType = InitialFragmentType.BenefitsFavorite
            )
        )
    }

    /**
     * A sent contact with favoriteId "42" becomes OnContactSentWithFavorite("42"), and one with a
     * null favoriteId becomes OnContactSent. A null result or any other ContactResult is dropped
     * without notifying the host.
     */
    private fun onNavigationResult(result: ContactResult?) {
        when (result) {
            is ContactResult.OnContactSent -> {
                result.favoriteId?.let { favoriteId ->
                    onNavigationResult(NewsFeedResult.OnContactSentWithFavorite(favoriteId))
                } ?: onNavigationResult(NewsFeedResult.OnContactSent)
            }
            else -> {
            }
        }
    }

    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        // A null result is dropped before mapping, so the host hears nothing.
        if (result == null) return
        // The when is an expression with no else branch, so it must stay exhaustive, and a new
        // callback kind fails to compile here until it is mapped. Calls that pass a NewsFeedResult
        // resolve to the constructor's function property, not to these private overloads.
        onNavigationResult(
            when (result) {
                FavoriteNewAssignationResultCallback.EmptyAssignation -> {
                    NewsFeedResult.EmptyAssignation
                }
                FavoriteNewAssignationResultCallback.MultipleAssignation -> {
                    NewsFeedResult.MultipleAssignation
                }
                is FavoriteNewAssignationResultCallback.SingleAssignation -> {
                    NewsFeedResult.SingleAssignation(result.listName)
                }
            }
        )
    }

    /**
     * Any result other than LoginSuccess, including null, is ignored.
     */
    private fun onLoginResult(result: AuthResultCallback?) {
        when (result) {
            is AuthResultCallback.LoginSuccess -> {
                onNavigationResult(NewsFeedResult.LoginSuccessAfterFavorite)
            }
            else -> Unit
        }
    }
}
